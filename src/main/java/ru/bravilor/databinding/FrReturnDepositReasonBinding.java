/*
 * Binds the views of the fr_return_deposit_reason layout: a continue button with its wrapper, a
 * scroll container, a radio group with three radio buttons, an error area and a toolbar. Both
 * inflate overloads inflate the layout detached and then delegate to bind. bind walks the ids in a
 * fixed order and throws on the first one that is absent. On success it builds an immutable holder
 * whose getRoot returns the FrameLayout root.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All public fields are final and non-null, assigned once in the constructor; callers read them
 * directly instead of calling findViewById.
 */
public final class FrReturnDepositReasonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ShimmerFrameLayout buttonContinueWrap;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final RadioGroup depositReturnReason;

  @NonNull
  public final RadioButton depositReturnReasonAssignmentRefusal;

  @NonNull
  public final RadioButton depositReturnReasonDeal;

  @NonNull
  public final RadioButton depositReturnReasonMortgageRefusal;

  /**
   * Holds the same object as rootView, exposed under its own field name.
   */
  @NonNull
  public final FrameLayout dlMain;

  /**
   * A nested binding for the error area, not a View; its own fields are filled by
   * EmptyListBinding.bind.
   */
  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Only bind calls this, so every argument has already passed a null check before it is stored.
   */
  private FrReturnDepositReasonBinding(@NonNull FrameLayout rootView, @NonNull Button buttonContinue,
      @NonNull ShimmerFrameLayout buttonContinueWrap, @NonNull NestedScrollView content,
      @NonNull RadioGroup depositReturnReason,
      @NonNull RadioButton depositReturnReasonAssignmentRefusal,
      @NonNull RadioButton depositReturnReasonDeal,
      @NonNull RadioButton depositReturnReasonMortgageRefusal, @NonNull FrameLayout dlMain,
      @NonNull EmptyListBinding errorLayout, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonContinueWrap = buttonContinueWrap;
    this.content = content;
    this.depositReturnReason = depositReturnReason;
    this.depositReturnReasonAssignmentRefusal = depositReturnReasonAssignmentRefusal;
    this.depositReturnReasonDeal = depositReturnReasonDeal;
    this.depositReturnReasonMortgageRefusal = depositReturnReasonMortgageRefusal;
    this.dlMain = dlMain;
    this.errorLayout = errorLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that passes a null parent and false, leaving the caller to attach getRoot()
   * somewhere.
   */
  @NonNull
  public static FrReturnDepositReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrReturnDepositReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root itself, which is what bind needs,
    // while a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fr_return_deposit_reason, parent, false);
    // The parent must be non-null when this flag is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets every failed lookup jump to one shared error path instead of repeating
   * the throw after each check.
   */
  @NonNull
  public static FrReturnDepositReasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup; whichever value it holds at a break is the id
      // reported in the exception.
      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.buttonContinueWrap;
      ShimmerFrameLayout buttonContinueWrap = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueWrap == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.depositReturnReason;
      RadioGroup depositReturnReason = ViewBindings.findChildViewById(rootView, id);
      if (depositReturnReason == null) {
        break missingId;
      }

      id = R.id.depositReturnReasonAssignmentRefusal;
      RadioButton depositReturnReasonAssignmentRefusal = ViewBindings.findChildViewById(rootView, id);
      if (depositReturnReasonAssignmentRefusal == null) {
        break missingId;
      }

      id = R.id.depositReturnReasonDeal;
      RadioButton depositReturnReasonDeal = ViewBindings.findChildViewById(rootView, id);
      if (depositReturnReasonDeal == null) {
        break missingId;
      }

      id = R.id.depositReturnReasonMortgageRefusal;
      RadioButton depositReturnReasonMortgageRefusal = ViewBindings.findChildViewById(rootView, id);
      if (depositReturnReasonMortgageRefusal == null) {
        break missingId;
      }

      // The cast happens only after the three radio buttons are found, so with a missing radio
      // button the NullPointerException below comes first, and a non-FrameLayout root throws
      // ClassCastException only when all earlier lookups succeeded.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.errorLayout;
      // Looked up as a plain View, then converted into the nested binding stored in errorLayout.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      EmptyListBinding binding_errorLayout = EmptyListBinding.bind(errorLayout);

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView and as dlMain.
      return new FrReturnDepositReasonBinding((FrameLayout) rootView, buttonContinue,
          buttonContinueWrap, content, depositReturnReason, depositReturnReasonAssignmentRefusal,
          depositReturnReasonDeal, depositReturnReasonMortgageRefusal, dlMain, binding_errorLayout,
          toolbar);
    }
    // Converts the last assigned id into its resource name for the message; e.g. a missing toolbar
    // leaves id at R.id.toolbar and the message ends in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
