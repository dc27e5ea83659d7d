/*
 * Declares the data-binding base for a pantry contract list item: public final view references,
 * the bindable mFlat and mViewModel, and static factories. inflate and bind resolve the binding
 * through ViewDataBinding using one layout id, falling back to DataBindingUtil's default component
 * when none is passed. Setting the two variables is left abstract, and the getters only return the
 * protected fields.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.data.oldapi.response.ConcessionPantryItem;
import ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel;

public abstract class ContractPantryListItemBinding extends ViewDataBinding {
  @NonNull
  public final Button assignment;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ConstraintLayout cardDescriptionButton;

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
  public final CardView flatPayment;

  @NonNull
  public final TextView flatPrice100;

  @NonNull
  public final TextView flatShowDate;

  @NonNull
  public final TextView flatTitle;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageButton mortgageImageButton;

  @NonNull
  public final TextView mortgagePayDate;

  @NonNull
  public final TextView mortgagePaySum;

  @NonNull
  public final ImageView setlLogo;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final Guideline vBarrier2;

  /**
   * Subclasses assign this in setFlat; getFlat returns it and gives null until a flat is set.
   */
  @Bindable
  protected ConcessionPantryItem mFlat;

  @Bindable
  protected MyFlatsContractsViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields a subclass tracks; the views
   * are taken as given and stored without any check.
   */
  protected ContractPantryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button assignment, ImageView buttonImage, TextView buttonText,
      ConstraintLayout cardDescriptionButton, CardView cardView, TextView documents,
      TextView flatBuildingTitle, TextView flatCompletionType, LinearLayout flatData,
      ImageView flatImage, CardView flatPayment, TextView flatPrice100, TextView flatShowDate,
      TextView flatTitle, ImageView imageView3, TextView message, ImageButton mortgageImageButton,
      TextView mortgagePayDate, TextView mortgagePaySum, ImageView setlLogo, TextView textView4,
      Guideline vBarrier2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assignment = assignment;
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
    this.cardDescriptionButton = cardDescriptionButton;
    this.cardView = cardView;
    this.documents = documents;
    this.flatBuildingTitle = flatBuildingTitle;
    this.flatCompletionType = flatCompletionType;
    this.flatData = flatData;
    this.flatImage = flatImage;
    this.flatPayment = flatPayment;
    this.flatPrice100 = flatPrice100;
    this.flatShowDate = flatShowDate;
    this.flatTitle = flatTitle;
    this.imageView3 = imageView3;
    this.message = message;
    this.mortgageImageButton = mortgageImageButton;
    this.mortgagePayDate = mortgagePayDate;
    this.mortgagePaySum = mortgagePaySum;
    this.setlLogo = setlLogo;
    this.textView4 = textView4;
    this.vBarrier2 = vBarrier2;
  }

  public abstract void setFlat(@Nullable ConcessionPantryItem flat);

  @Nullable
  public ConcessionPantryItem getFlat() {
    return mFlat;
  }

  public abstract void setViewModel(@Nullable MyFlatsContractsViewModel viewModel);

  @Nullable
  public MyFlatsContractsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContractPantryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component was set through DataBindingUtil.setDefaultComponent, which may be
    // null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContractPantryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching; the layout id must match the one used by the other
    // factories so every path yields the same binding.
    return ViewDataBinding.<ContractPantryListItemBinding>inflateInternal(inflater, 2131427414, null, false, component);
  }

  @NonNull
  public static ContractPantryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContractPantryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which picks the binding for the layout id,
    // and returns it typed as this class.
    return ViewDataBinding.<ContractPantryListItemBinding>inflateInternal(inflater, 2131427414, root, attachToRoot, component);
  }

  public static ContractPantryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContractPantryListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id to this class.
    return (ContractPantryListItemBinding)bind(component, view, 2131427414);
  }
}
