/*
 * Binds the views of the fr_return_deposit_mortgage_reject layout to typed, non-null fields, so
 * callers do not have to look them up again. A caller either inflates the layout through one of
 * the two inflate overloads, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up each child id in a fixed order and wraps the errorLayout view in an
 * EmptyListBinding. It stops with a NullPointerException naming the first id it cannot find. Only
 * when every view is present does it call the private constructor.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One reference per bound view; all fields are final and set only by the private constructor, so
 * an instance always holds the views found by a single successful bind call.
 */
public final class FrReturnDepositMortgageRejectBinding implements ViewBinding {
  /**
   * Outermost view of the layout, handed out by getRoot; bind casts the given root to FrameLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ShimmerFrameLayout buttonContinueWrap;

  @NonNull
  public final NestedScrollView content;

  /**
   * Same object as rootView, because bind takes it from the root cast and not from a child lookup.
   */
  @NonNull
  public final FrameLayout dlMain;

  @NonNull
  public final LinearLayout documents;

  /**
   * Holds the nested EmptyListBinding built from the errorLayout view, not the view itself.
   */
  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final FrameLayout mortgageContainer;

  @NonNull
  public final ShimmerFrameLayout mortgagePreloader;

  @NonNull
  public final RadioButton mortgageReasonConditions;

  @NonNull
  public final RadioButton mortgageReasonRefusedAll;

  @NonNull
  public final RadioButton mortgageReasonSum;

  @NonNull
  public final RadioButton mortgageReasonUnknownPreconditions;

  @NonNull
  public final RadioGroup mortgageReturnReason;

  @NonNull
  public final TextView reasonTitle;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tpBuildingImage;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final Button uploadMortgageButton;

  @NonNull
  public final TextView uploadSecondaryText;

  @NonNull
  public final TextView uploadText;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null;
   * each argument is stored exactly as passed.
   */
  private FrReturnDepositMortgageRejectBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonContinue, @NonNull ShimmerFrameLayout buttonContinueWrap,
      @NonNull NestedScrollView content, @NonNull FrameLayout dlMain,
      @NonNull LinearLayout documents, @NonNull EmptyListBinding errorLayout,
      @NonNull FrameLayout mortgageContainer, @NonNull ShimmerFrameLayout mortgagePreloader,
      @NonNull RadioButton mortgageReasonConditions, @NonNull RadioButton mortgageReasonRefusedAll,
      @NonNull RadioButton mortgageReasonSum,
      @NonNull RadioButton mortgageReasonUnknownPreconditions,
      @NonNull RadioGroup mortgageReturnReason, @NonNull TextView reasonTitle,
      @NonNull SimpleToolbar toolbar, @NonNull View tpBuildingImage, @NonNull ImageView uploadIcon,
      @NonNull Button uploadMortgageButton, @NonNull TextView uploadSecondaryText,
      @NonNull TextView uploadText) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonContinueWrap = buttonContinueWrap;
    this.content = content;
    this.dlMain = dlMain;
    this.documents = documents;
    this.errorLayout = errorLayout;
    this.mortgageContainer = mortgageContainer;
    this.mortgagePreloader = mortgagePreloader;
    this.mortgageReasonConditions = mortgageReasonConditions;
    this.mortgageReasonRefusedAll = mortgageReasonRefusedAll;
    this.mortgageReasonSum = mortgageReasonSum;
    this.mortgageReasonUnknownPreconditions = mortgageReasonUnknownPreconditions;
    this.mortgageReturnReason = mortgageReturnReason;
    this.reasonTitle = reasonTitle;
    this.toolbar = toolbar;
    this.tpBuildingImage = tpBuildingImage;
    this.uploadIcon = uploadIcon;
    this.uploadMortgageButton = uploadMortgageButton;
    this.uploadSecondaryText = uploadSecondaryText;
    this.uploadText = uploadText;
  }

  /**
   * Returns the root passed to bind, which is the view to place in a hierarchy or return as a
   * screen's content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and the caller must
   * add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FrReturnDepositMortgageRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrReturnDepositMortgageRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent is still used to build the root's
    // layout params, and attaching is done below so that bind receives the new root rather than
    // the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fr_return_deposit_mortgage_reject, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as one already inflated elsewhere, as long as every
   * required id exists among the root's descendants.
   */
  @NonNull
  public static FrReturnDepositMortgageRejectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view; for example,
    // if documents is absent after buttonContinue, buttonContinueWrap and content were found, id
    // equals R.id.documents and later views are never searched.
    missingId: {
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

      // The root is taken by cast instead of a lookup, because findChildViewById searches only
      // below the root and cannot return the root itself.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.documents;
      LinearLayout documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Found as a plain View because the next step hands it to EmptyListBinding.bind, whose
      // result is what this binding keeps.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      EmptyListBinding binding_errorLayout = EmptyListBinding.bind(errorLayout);

      id = R.id.mortgageContainer;
      FrameLayout mortgageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mortgageContainer == null) {
        break missingId;
      }

      id = R.id.mortgagePreloader;
      ShimmerFrameLayout mortgagePreloader = ViewBindings.findChildViewById(rootView, id);
      if (mortgagePreloader == null) {
        break missingId;
      }

      id = R.id.mortgageReasonConditions;
      RadioButton mortgageReasonConditions = ViewBindings.findChildViewById(rootView, id);
      if (mortgageReasonConditions == null) {
        break missingId;
      }

      id = R.id.mortgageReasonRefusedAll;
      RadioButton mortgageReasonRefusedAll = ViewBindings.findChildViewById(rootView, id);
      if (mortgageReasonRefusedAll == null) {
        break missingId;
      }

      id = R.id.mortgageReasonSum;
      RadioButton mortgageReasonSum = ViewBindings.findChildViewById(rootView, id);
      if (mortgageReasonSum == null) {
        break missingId;
      }

      id = R.id.mortgageReasonUnknownPreconditions;
      RadioButton mortgageReasonUnknownPreconditions = ViewBindings.findChildViewById(rootView, id);
      if (mortgageReasonUnknownPreconditions == null) {
        break missingId;
      }

      id = R.id.mortgageReturnReason;
      RadioGroup mortgageReturnReason = ViewBindings.findChildViewById(rootView, id);
      if (mortgageReturnReason == null) {
        break missingId;
      }

      id = R.id.reasonTitle;
      TextView reasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (reasonTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tpBuildingImage;
      View tpBuildingImage = ViewBindings.findChildViewById(rootView, id);
      if (tpBuildingImage == null) {
        break missingId;
      }

      id = R.id.uploadIcon;
      ImageView uploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.uploadMortgageButton;
      Button uploadMortgageButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadMortgageButton == null) {
        break missingId;
      }

      id = R.id.uploadSecondaryText;
      TextView uploadSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (uploadSecondaryText == null) {
        break missingId;
      }

      id = R.id.uploadText;
      TextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is passed twice, once as rootView
      // and once as dlMain.
      return new FrReturnDepositMortgageRejectBinding((FrameLayout) rootView, buttonContinue,
          buttonContinueWrap, content, dlMain, documents, binding_errorLayout, mortgageContainer,
          mortgagePreloader, mortgageReasonConditions, mortgageReasonRefusedAll, mortgageReasonSum,
          mortgageReasonUnknownPreconditions, mortgageReturnReason, reasonTitle, toolbar,
          tpBuildingImage, uploadIcon, uploadMortgageButton, uploadSecondaryText, uploadText);
    }
    // getResourceName gives the full name in package:type/entry form, so the message ends with
    // something like "...:id/documents" and is readable without mapping the integer id by hand.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view case surfaces as NullPointerException, so any caller that wants to handle
    // it must catch that type; the views found before the break are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
