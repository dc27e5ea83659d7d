/*
 * Declares the data-binding type for the contract_flat_list_item layout: public final references
 * to its views plus two bindable variables, a ConcessionFlatItem and a MyFlatsContractsViewModel,
 * read through getFlat and getViewModel. The class is abstract and leaves setFlat and setViewModel
 * to a subclass. Instances come from the static inflate and bind methods, which go through
 * ViewDataBinding and DataBindingUtil with either a given binding component or the default one.
 * Unlike the plain view bindings, this type does no id lookups of its own; its constructor
 * receives views already resolved by the caller.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.ConcessionFlatItem;
import ru.bravilor.presentation.myobjects.contracts.MyFlatsContractsViewModel;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding, so instances also carry the
 * data-binding state held by that base class.
 */
public abstract class ContractFlatListItemBinding extends ViewDataBinding {
  @NonNull
  public final Button assignment;

  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final Barrier barrier3;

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
  public final TextView flatParamNamesPrice100;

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
  public final Button returnDeposit;

  @NonNull
  public final ImageView setlLogo;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final Barrier vBarrier1;

  @NonNull
  public final Guideline vBarrier2;

  /**
   * Stays null until a subclass's setFlat stores a value; getFlat returns it as is, so callers
   * must handle null.
   */
  @Bindable
  protected ConcessionFlatItem mFlat;

  /**
   * Stays null until a subclass's setViewModel stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  protected MyFlatsContractsViewModel mViewModel;

  /**
   * Protected, so only subclasses and this package can construct it; the view arguments are stored
   * as given, with no null checks here.
   */
  protected ContractFlatListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button assignment, Barrier barrier1, Barrier barrier2, Barrier barrier3, ImageView buttonImage,
      TextView buttonText, ConstraintLayout cardDescriptionButton, CardView cardView,
      TextView documents, TextView flatBuildingTitle, TextView flatCompletionType,
      LinearLayout flatData, ImageView flatImage, TextView flatParamNamesPrice100,
      CardView flatPayment, TextView flatPrice100, TextView flatShowDate, TextView flatTitle,
      ImageView imageView3, TextView message, ImageButton mortgageImageButton,
      TextView mortgagePayDate, TextView mortgagePaySum, Button returnDeposit, ImageView setlLogo,
      TextView textView4, Barrier vBarrier1, Guideline vBarrier2) {
    // Hands the binding component, root view and local field count to ViewDataBinding before any
    // view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.assignment = assignment;
    this.barrier1 = barrier1;
    this.barrier2 = barrier2;
    this.barrier3 = barrier3;
    this.buttonImage = buttonImage;
    this.buttonText = buttonText;
    this.cardDescriptionButton = cardDescriptionButton;
    this.cardView = cardView;
    this.documents = documents;
    this.flatBuildingTitle = flatBuildingTitle;
    this.flatCompletionType = flatCompletionType;
    this.flatData = flatData;
    this.flatImage = flatImage;
    this.flatParamNamesPrice100 = flatParamNamesPrice100;
    this.flatPayment = flatPayment;
    this.flatPrice100 = flatPrice100;
    this.flatShowDate = flatShowDate;
    this.flatTitle = flatTitle;
    this.imageView3 = imageView3;
    this.message = message;
    this.mortgageImageButton = mortgageImageButton;
    this.mortgagePayDate = mortgagePayDate;
    this.mortgagePaySum = mortgagePaySum;
    this.returnDeposit = returnDeposit;
    this.setlLogo = setlLogo;
    this.textView4 = textView4;
    this.vBarrier1 = vBarrier1;
    this.vBarrier2 = vBarrier2;
  }

  /**
   * Abstract, so what storing a flat does is up to the subclass; code outside the package and its
   * subclasses can only set the flat through this method, since mFlat is protected.
   */
  public abstract void setFlat(@Nullable ConcessionFlatItem flat);

  @Nullable
  public ConcessionFlatItem getFlat() {
    return mFlat;
  }

  public abstract void setViewModel(@Nullable MyFlatsContractsViewModel viewModel);

  @Nullable
  public MyFlatsContractsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The non-deprecated entry points delegate to the component-taking overloads, supplying
   * DataBindingUtil.getDefaultComponent(), which may be null if no default component was
   * registered.
   */
  @NonNull
  public static ContractFlatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContractFlatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContractFlatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain bindings, attachToRoot is passed on to the data-binding inflation instead
    // of being handled by a separate addView call.
    return ViewDataBinding.<ContractFlatListItemBinding>inflateInternal(inflater, R.layout.contract_flat_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContractFlatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must place getRoot() in a hierarchy
    // itself.
    return ViewDataBinding.<ContractFlatListItemBinding>inflateInternal(inflater, R.layout.contract_flat_list_item, null, false, component);
  }

  /**
   * For a view already inflated from contract_flat_list_item; delegates with the default
   * component.
   */
  public static ContractFlatListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContractFlatListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with this layout id and casts the result, so the view
    // must come from this layout for the cast to hold.
    return (ContractFlatListItemBinding)bind(component, view, R.layout.contract_flat_list_item);
  }
}
