/*
 * Binds the views of layout fr_return_deposit_deal_documents to typed fields. inflate builds the
 * tree and passes its root to bind. bind resolves each id below the root, wraps error_layout in an
 * EmptyListBinding, and feeds the results to the private constructor. The first id it cannot find
 * stops bind with a NullPointerException naming that resource, so no instance is built with a
 * missing looked-up view. The root serves as both getRoot() and dlMain and must be a FrameLayout.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

public final class FrReturnDepositDealDocumentsBinding implements ViewBinding {
  /**
   * Same object as dlMain, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ShimmerFrameLayout buttonContinueWrap;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final FrameLayout dduContainer;

  @NonNull
  public final ShimmerFrameLayout dduPreloader;

  /**
   * Same instance as rootView. bind takes it by casting the root, because the lookup searches only
   * below the root.
   */
  @NonNull
  public final FrameLayout dlMain;

  @NonNull
  public final LinearLayout documents;

  /**
   * Nested binding produced by EmptyListBinding.bind from the view with id error_layout. The raw
   * view itself is not stored.
   */
  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final FrameLayout payCheckContainer;

  /**
   * The id R.id.pay_checkr_preloader must match the layout's spelling exactly. Renaming it only in
   * the layout removes the constant this class refers to, and the class no longer compiles.
   */
  @NonNull
  public final ShimmerFrameLayout payCheckrPreloader;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Typed as a plain View, so the lookup accepts any widget class that carries this id. Callers
   * need a cast to use widget-specific methods; the same holds for tpBuildingImage2.
   */
  @NonNull
  public final View tpBuildingImage;

  @NonNull
  public final View tpBuildingImage2;

  @NonNull
  public final Button uploadBillButton;

  @NonNull
  public final ImageView uploadBillIcon;

  @NonNull
  public final TextView uploadBillSecondaryText;

  @NonNull
  public final TextView uploadBillText;

  @NonNull
  public final Button uploadEquityButton;

  @NonNull
  public final ImageView uploadEquityIcon;

  @NonNull
  public final TextView uploadEquitySecondaryText;

  @NonNull
  public final TextView uploadEquityText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The constructor
   * only stores references.
   */
  private FrReturnDepositDealDocumentsBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonContinue, @NonNull ShimmerFrameLayout buttonContinueWrap,
      @NonNull NestedScrollView content, @NonNull FrameLayout dduContainer,
      @NonNull ShimmerFrameLayout dduPreloader, @NonNull FrameLayout dlMain,
      @NonNull LinearLayout documents, @NonNull EmptyListBinding errorLayout,
      @NonNull FrameLayout payCheckContainer, @NonNull ShimmerFrameLayout payCheckrPreloader,
      @NonNull SimpleToolbar toolbar, @NonNull View tpBuildingImage, @NonNull View tpBuildingImage2,
      @NonNull Button uploadBillButton, @NonNull ImageView uploadBillIcon,
      @NonNull TextView uploadBillSecondaryText, @NonNull TextView uploadBillText,
      @NonNull Button uploadEquityButton, @NonNull ImageView uploadEquityIcon,
      @NonNull TextView uploadEquitySecondaryText, @NonNull TextView uploadEquityText) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonContinueWrap = buttonContinueWrap;
    this.content = content;
    this.dduContainer = dduContainer;
    this.dduPreloader = dduPreloader;
    this.dlMain = dlMain;
    this.documents = documents;
    this.errorLayout = errorLayout;
    this.payCheckContainer = payCheckContainer;
    this.payCheckrPreloader = payCheckrPreloader;
    this.toolbar = toolbar;
    this.tpBuildingImage = tpBuildingImage;
    this.tpBuildingImage2 = tpBuildingImage2;
    this.uploadBillButton = uploadBillButton;
    this.uploadBillIcon = uploadBillIcon;
    this.uploadBillSecondaryText = uploadBillSecondaryText;
    this.uploadBillText = uploadBillText;
    this.uploadEquityButton = uploadEquityButton;
    this.uploadEquityIcon = uploadEquityIcon;
    this.uploadEquitySecondaryText = uploadEquitySecondaryText;
    this.uploadEquityText = uploadEquityText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrReturnDepositDealDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent LayoutParams and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrReturnDepositDealDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent. The
    // parent is still passed so the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.fr_return_deposit_deal_documents, parent, false);
    // A true attachToParent needs a non-null parent. The root is added before bind runs, so it
    // stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order, and the first absent one ends the method. Any tree built from
   * this layout can be passed, not only one made by inflate.
   */
  @NonNull
  public static FrReturnDepositDealDocumentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if ddu_preloader is missing, the lookups of button_continue, button_continue_wrap,
    // content and ddu_container succeed first. id is left as R.id.ddu_preloader, and later views
    // are never checked.
    missingId: {
      id = R.id.button_continue;
      // A null result means the id is absent below the root. A view with this id but another class
      // throws ClassCastException on assignment instead.
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_continue_wrap;
      ShimmerFrameLayout buttonContinueWrap = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueWrap == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ddu_container;
      FrameLayout dduContainer = ViewBindings.findChildViewById(rootView, id);
      if (dduContainer == null) {
        break missingId;
      }

      id = R.id.ddu_preloader;
      ShimmerFrameLayout dduPreloader = ViewBindings.findChildViewById(rootView, id);
      if (dduPreloader == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after five lookups have
      // already succeeded.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.documents;
      LinearLayout documents = ViewBindings.findChildViewById(rootView, id);
      if (documents == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Anything EmptyListBinding.bind throws stops this method before pay_check_container is
      // looked up.
      EmptyListBinding binding_errorLayout = EmptyListBinding.bind(errorLayout);

      id = R.id.pay_check_container;
      FrameLayout payCheckContainer = ViewBindings.findChildViewById(rootView, id);
      if (payCheckContainer == null) {
        break missingId;
      }

      id = R.id.pay_checkr_preloader;
      ShimmerFrameLayout payCheckrPreloader = ViewBindings.findChildViewById(rootView, id);
      if (payCheckrPreloader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tp_building_image;
      View tpBuildingImage = ViewBindings.findChildViewById(rootView, id);
      if (tpBuildingImage == null) {
        break missingId;
      }

      id = R.id.tp_building_image2;
      View tpBuildingImage2 = ViewBindings.findChildViewById(rootView, id);
      if (tpBuildingImage2 == null) {
        break missingId;
      }

      id = R.id.upload_bill_button;
      Button uploadBillButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadBillButton == null) {
        break missingId;
      }

      id = R.id.upload_bill_icon;
      ImageView uploadBillIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadBillIcon == null) {
        break missingId;
      }

      id = R.id.upload_bill_secondary_text;
      TextView uploadBillSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (uploadBillSecondaryText == null) {
        break missingId;
      }

      id = R.id.upload_bill_text;
      TextView uploadBillText = ViewBindings.findChildViewById(rootView, id);
      if (uploadBillText == null) {
        break missingId;
      }

      id = R.id.upload_equity_button;
      Button uploadEquityButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadEquityButton == null) {
        break missingId;
      }

      id = R.id.upload_equity_icon;
      ImageView uploadEquityIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadEquityIcon == null) {
        break missingId;
      }

      id = R.id.upload_equity_secondary_text;
      TextView uploadEquitySecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (uploadEquitySecondaryText == null) {
        break missingId;
      }

      id = R.id.upload_equity_text;
      TextView uploadEquityText = ViewBindings.findChildViewById(rootView, id);
      if (uploadEquityText == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as dlMain, so both refer to one object.
      return new FrReturnDepositDealDocumentsBinding((FrameLayout) rootView, buttonContinue,
          buttonContinueWrap, content, dduContainer, dduPreloader, dlMain, documents,
          binding_errorLayout, payCheckContainer, payCheckrPreloader, toolbar, tpBuildingImage,
          tpBuildingImage2, uploadBillButton, uploadBillIcon, uploadBillSecondaryText,
          uploadBillText, uploadEquityButton, uploadEquityIcon, uploadEquitySecondaryText,
          uploadEquityText);
    }
    // getResourceName returns the package:type/entry form. A missing upload_bill_icon, for
    // example, gives a name ending in id/upload_bill_icon.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller either gets a full binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
