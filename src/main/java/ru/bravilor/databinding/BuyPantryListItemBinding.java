/*
 * Declares the view fields and the flat and viewModel variables for the buy_pantry_list_item
 * layout on top of ViewDataBinding. A subclass must supply the two setters; this class only stores
 * the views handed to its constructor and returns the current variables. The static inflate and
 * bind methods choose the layout id and binding component, then defer to ViewDataBinding's
 * inflateInternal and bind, whose result is cast to this type.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.Purchase;
import ru.bravilor.presentation.myobjects.buy.MyFlatsBuyViewModel;

/**
 * Abstract because setFlat and setViewModel have no body here, so every usable instance comes from
 * a subclass.
 */
public abstract class BuyPantryListItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView documents;

  @NonNull
  public final TextView flatBuildingTitle;

  @NonNull
  public final TextView flatCompletionType;

  @NonNull
  public final LinearLayout flatData;

  @NonNull
  public final ImageView flatImage;

  @NonNull
  public final TextView flatPrice100;

  @NonNull
  public final TextView flatState;

  @NonNull
  public final TextView flatTitle;

  @NonNull
  public final Button reserve;

  @NonNull
  public final Guideline vBarrier2;

  @Bindable
  protected Purchase mFlat;

  @Bindable
  protected MyFlatsBuyViewModel mViewModel;

  /**
   * Only subclasses call this constructor; _localFieldCount goes to ViewDataBinding as the number
   * of observable fields it tracks.
   */
  protected BuyPantryListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier1, CardView cardView, TextView documents,
      TextView flatBuildingTitle, TextView flatCompletionType, LinearLayout flatData,
      ImageView flatImage, TextView flatPrice100, TextView flatState, TextView flatTitle,
      Button reserve, Guideline vBarrier2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier1 = barrier1;
    this.cardView = cardView;
    this.documents = documents;
    this.flatBuildingTitle = flatBuildingTitle;
    this.flatCompletionType = flatCompletionType;
    this.flatData = flatData;
    this.flatImage = flatImage;
    this.flatPrice100 = flatPrice100;
    this.flatState = flatState;
    this.flatTitle = flatTitle;
    this.reserve = reserve;
    this.vBarrier2 = vBarrier2;
  }

  public abstract void setFlat(@Nullable Purchase flat);

  @Nullable
  public Purchase getFlat() {
    return mFlat;
  }

  public abstract void setViewModel(@Nullable MyFlatsBuyViewModel viewModel);

  @Nullable
  public MyFlatsBuyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BuyPantryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuyPantryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuyPantryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component-taking overloads are deprecated, yet the other inflate overloads route through
    // them, and they do the inflating via inflateInternal with this layout id.
    return inflateInternal(inflater, R.layout.buy_pantry_list_item, null, false, component);
  }

  @NonNull
  @Deprecated
  public static BuyPantryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.buy_pantry_list_item, root, attachToRoot, component);
  }

  /**
   * Attaches a binding to a view that already holds this layout, using the default component.
   */
  public static BuyPantryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuyPantryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from buy_pantry_list_item, so that the
    // binding found for it is of this type.
    return (BuyPantryListItemBinding)bind(component, view, R.layout.buy_pantry_list_item);
  }
}
