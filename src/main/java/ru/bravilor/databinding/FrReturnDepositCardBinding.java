/*
 * Holds typed references to the views of layout fr_return_deposit_card, so callers use fields
 * instead of repeated findViewById calls. Either inflate overload builds the tree and passes its
 * root to bind. bind resolves each required id below that root, wraps the error_layout child in an
 * EmptyListBinding, and passes every result to the private constructor. The first id it cannot
 * find ends bind with a NullPointerException naming that resource, so an instance is never built
 * with a missing looked-up view. The root must be a FrameLayout, because it is cast both for
 * getRoot and for dlMain.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

public final class FrReturnDepositCardBinding implements ViewBinding {
  /**
   * Same object as dlMain. It is kept private and exposed through getRoot, which callers use to
   * place the inflated tree on screen.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout applicationData;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ShimmerFrameLayout buttonContinueWrap;

  @NonNull
  public final LinearLayout cardData;

  @NonNull
  public final TextInputEditText cardDetailsBankAccount;

  @NonNull
  public final TextInputEditText cardDetailsBankName;

  @NonNull
  public final TextInputEditText cardDetailsBik;

  @NonNull
  public final TextInputEditText cardDetailsCardNumber;

  @NonNull
  public final TextInputEditText cardDetailsName;

  /**
   * The group and the ownerSelf and ownerOther buttons are separate fields, each looked up by its
   * own id; bind checks the group before either button.
   */
  @NonNull
  public final RadioGroup cardDetailsOwner;

  @NonNull
  public final CheckBox cardDetailsPersonalDataAgreement;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NestedScrollView content;

  /**
   * Same instance as the private rootView. bind takes it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout dlMain;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final FrameLayout downloadButtonOrigin;

  @NonNull
  public final ShimmerFrameLayout downloadButtonWrap;

  @NonNull
  public final ImageView downloadFakeIcon;

  @NonNull
  public final TextView downloadFakeSecondaryText;

  @NonNull
  public final TextView downloadFakeText;

  @NonNull
  public final ImageView downloadIcon;

  @NonNull
  public final TextView downloadSecondaryText;

  @NonNull
  public final TextView downloadText;

  /**
   * Holds a nested binding, not a View. The view found under error_layout is handed to
   * EmptyListBinding.bind, and only that result is stored here.
   */
  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final RadioButton ownerOther;

  @NonNull
  public final RadioButton ownerSelf;

  @NonNull
  public final SimpleToolbar toolbar;

  @NonNull
  public final Button uploadButton;

  @NonNull
  public final FrameLayout uploadButtonOrigin;

  @NonNull
  public final ShimmerFrameLayout uploadButtonWrap;

  @NonNull
  public final ImageView uploadFakeIcon;

  @NonNull
  public final TextView uploadFakeSecondaryText;

  @NonNull
  public final TextView uploadFakeText;

  @NonNull
  public final ImageView uploadIcon;

  @NonNull
  public final TextView uploadSecondaryText;

  @NonNull
  public final TextView uploadText;

  /**
   * Private, so instances come only from bind, which has already checked every lookup. The
   * constructor only stores the references.
   */
  private FrReturnDepositCardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout applicationData, @NonNull Button buttonContinue,
      @NonNull ShimmerFrameLayout buttonContinueWrap, @NonNull LinearLayout cardData,
      @NonNull TextInputEditText cardDetailsBankAccount,
      @NonNull TextInputEditText cardDetailsBankName, @NonNull TextInputEditText cardDetailsBik,
      @NonNull TextInputEditText cardDetailsCardNumber, @NonNull TextInputEditText cardDetailsName,
      @NonNull RadioGroup cardDetailsOwner, @NonNull CheckBox cardDetailsPersonalDataAgreement,
      @NonNull LinearLayout container, @NonNull NestedScrollView content,
      @NonNull FrameLayout dlMain, @NonNull Button downloadButton,
      @NonNull FrameLayout downloadButtonOrigin, @NonNull ShimmerFrameLayout downloadButtonWrap,
      @NonNull ImageView downloadFakeIcon, @NonNull TextView downloadFakeSecondaryText,
      @NonNull TextView downloadFakeText, @NonNull ImageView downloadIcon,
      @NonNull TextView downloadSecondaryText, @NonNull TextView downloadText,
      @NonNull EmptyListBinding errorLayout, @NonNull RadioButton ownerOther,
      @NonNull RadioButton ownerSelf, @NonNull SimpleToolbar toolbar,
      @NonNull Button uploadButton, @NonNull FrameLayout uploadButtonOrigin,
      @NonNull ShimmerFrameLayout uploadButtonWrap, @NonNull ImageView uploadFakeIcon,
      @NonNull TextView uploadFakeSecondaryText, @NonNull TextView uploadFakeText,
      @NonNull ImageView uploadIcon, @NonNull TextView uploadSecondaryText,
      @NonNull TextView uploadText) {
    this.rootView = rootView;
    this.applicationData = applicationData;
    this.buttonContinue = buttonContinue;
    this.buttonContinueWrap = buttonContinueWrap;
    this.cardData = cardData;
    this.cardDetailsBankAccount = cardDetailsBankAccount;
    this.cardDetailsBankName = cardDetailsBankName;
    this.cardDetailsBik = cardDetailsBik;
    this.cardDetailsCardNumber = cardDetailsCardNumber;
    this.cardDetailsName = cardDetailsName;
    this.cardDetailsOwner = cardDetailsOwner;
    this.cardDetailsPersonalDataAgreement = cardDetailsPersonalDataAgreement;
    this.container = container;
    this.content = content;
    this.dlMain = dlMain;
    this.downloadButton = downloadButton;
    this.downloadButtonOrigin = downloadButtonOrigin;
    this.downloadButtonWrap = downloadButtonWrap;
    this.downloadFakeIcon = downloadFakeIcon;
    this.downloadFakeSecondaryText = downloadFakeSecondaryText;
    this.downloadFakeText = downloadFakeText;
    this.downloadIcon = downloadIcon;
    this.downloadSecondaryText = downloadSecondaryText;
    this.downloadText = downloadText;
    this.errorLayout = errorLayout;
    this.ownerOther = ownerOther;
    this.ownerSelf = ownerSelf;
    this.toolbar = toolbar;
    this.uploadButton = uploadButton;
    this.uploadButtonOrigin = uploadButtonOrigin;
    this.uploadButtonWrap = uploadButtonWrap;
    this.uploadFakeIcon = uploadFakeIcon;
    this.uploadFakeSecondaryText = uploadFakeSecondaryText;
    this.uploadFakeText = uploadFakeText;
    this.uploadIcon = uploadIcon;
    this.uploadSecondaryText = uploadSecondaryText;
    this.uploadText = uploadText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes get no parent LayoutParams and the view stays
   * detached. Use the three-argument overload when the container is known.
   */
  @NonNull
  public static FrReturnDepositCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrReturnDepositCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attachToParent is true. The parent still supplies
    // LayoutParams for the root, and adding it explicitly below makes inflate return the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fr_return_deposit_card, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    // With false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing id surfaces from bind only after inflation, so when attachToParent was true the
    // root is already inside parent when the NullPointerException is thrown.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere from this layout. Lookups search only the root's
   * descendants, one id at a time in the order below, and the first failure aborts the rest.
   */
  @NonNull
  public static FrReturnDepositCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each successful lookup falls through to the next, and only the final return leaves the block
    // normally. Example: if card_details_bik is absent, the lookups stop right after
    // card_details_bank_name succeeds, and id holds R.id.card_details_bik. The message then names
    // that id even if later views are missing too.
    missingId: {
      id = R.id.application_data;
      // findChildViewById returns null instead of throwing when the id is absent. Its generic
      // result is cast to the variable's type, so a view with the right id but the wrong class
      // fails with ClassCastException rather than the missing-view message.
      LinearLayout applicationData = ViewBindings.findChildViewById(rootView, id);
      if (applicationData == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.button_continue_wrap;
      ShimmerFrameLayout buttonContinueWrap = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinueWrap == null) {
        break missingId;
      }

      id = R.id.card_data;
      LinearLayout cardData = ViewBindings.findChildViewById(rootView, id);
      if (cardData == null) {
        break missingId;
      }

      id = R.id.card_details_bank_account;
      TextInputEditText cardDetailsBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsBankAccount == null) {
        break missingId;
      }

      id = R.id.card_details_bank_name;
      TextInputEditText cardDetailsBankName = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsBankName == null) {
        break missingId;
      }

      id = R.id.card_details_bik;
      TextInputEditText cardDetailsBik = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsBik == null) {
        break missingId;
      }

      id = R.id.card_details_card_number;
      TextInputEditText cardDetailsCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsCardNumber == null) {
        break missingId;
      }

      id = R.id.card_details_name;
      TextInputEditText cardDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsName == null) {
        break missingId;
      }

      id = R.id.card_details_owner;
      RadioGroup cardDetailsOwner = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsOwner == null) {
        break missingId;
      }

      id = R.id.card_details_personal_data_agreement;
      CheckBox cardDetailsPersonalDataAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cardDetailsPersonalDataAgreement == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root itself is taken by a cast. A
      // root that is not a FrameLayout throws ClassCastException here, after thirteen lookups have
      // already succeeded.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.download_button;
      Button downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_button_origin;
      FrameLayout downloadButtonOrigin = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonOrigin == null) {
        break missingId;
      }

      id = R.id.download_button_wrap;
      ShimmerFrameLayout downloadButtonWrap = ViewBindings.findChildViewById(rootView, id);
      if (downloadButtonWrap == null) {
        break missingId;
      }

      id = R.id.download_fake_icon;
      ImageView downloadFakeIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadFakeIcon == null) {
        break missingId;
      }

      id = R.id.download_fake_secondary_text;
      TextView downloadFakeSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (downloadFakeSecondaryText == null) {
        break missingId;
      }

      id = R.id.download_fake_text;
      TextView downloadFakeText = ViewBindings.findChildViewById(rootView, id);
      if (downloadFakeText == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_secondary_text;
      TextView downloadSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (downloadSecondaryText == null) {
        break missingId;
      }

      id = R.id.download_text;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Looked up as a plain View because only EmptyListBinding.bind needs it. The constructor
      // receives the nested binding built on the next line, not this view.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Binds the included layout before the remaining lookups, so anything EmptyListBinding.bind
      // throws stops this method before owner_other is checked.
      EmptyListBinding binding_errorLayout = EmptyListBinding.bind(errorLayout);

      id = R.id.owner_other;
      RadioButton ownerOther = ViewBindings.findChildViewById(rootView, id);
      if (ownerOther == null) {
        break missingId;
      }

      id = R.id.owner_self;
      RadioButton ownerSelf = ViewBindings.findChildViewById(rootView, id);
      if (ownerSelf == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upload_button;
      Button uploadButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      id = R.id.upload_button_origin;
      FrameLayout uploadButtonOrigin = ViewBindings.findChildViewById(rootView, id);
      if (uploadButtonOrigin == null) {
        break missingId;
      }

      id = R.id.upload_button_wrap;
      ShimmerFrameLayout uploadButtonWrap = ViewBindings.findChildViewById(rootView, id);
      if (uploadButtonWrap == null) {
        break missingId;
      }

      id = R.id.upload_fake_icon;
      ImageView uploadFakeIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadFakeIcon == null) {
        break missingId;
      }

      id = R.id.upload_fake_secondary_text;
      TextView uploadFakeSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (uploadFakeSecondaryText == null) {
        break missingId;
      }

      id = R.id.upload_fake_text;
      TextView uploadFakeText = ViewBindings.findChildViewById(rootView, id);
      if (uploadFakeText == null) {
        break missingId;
      }

      id = R.id.upload_icon;
      ImageView uploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadIcon == null) {
        break missingId;
      }

      id = R.id.upload_secondary_text;
      TextView uploadSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (uploadSecondaryText == null) {
        break missingId;
      }

      id = R.id.upload_text;
      TextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      // Passes the cast root twice, as rootView and as dlMain, so getRoot() and the dlMain field
      // return the same object.
      return new FrReturnDepositCardBinding((FrameLayout) rootView, applicationData, buttonContinue,
          buttonContinueWrap, cardData, cardDetailsBankAccount, cardDetailsBankName, cardDetailsBik,
          cardDetailsCardNumber, cardDetailsName, cardDetailsOwner, cardDetailsPersonalDataAgreement,
          container, content, dlMain, downloadButton, downloadButtonOrigin, downloadButtonWrap,
          downloadFakeIcon, downloadFakeSecondaryText, downloadFakeText, downloadIcon,
          downloadSecondaryText, downloadText, binding_errorLayout, ownerOther, ownerSelf, toolbar,
          uploadButton, uploadButtonOrigin, uploadButtonWrap, uploadFakeIcon,
          uploadFakeSecondaryText, uploadFakeText, uploadIcon, uploadSecondaryText, uploadText);
    }
    // getResourceName gives the package:type/entry form. An absent toolbar, for example, yields a
    // name ending in id/toolbar, which makes the failing layout id readable in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound object, and only
    // the first missing id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
