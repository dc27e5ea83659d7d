/*
 * Binds the views of the fr_return_deposit_sms_confirm layout: a continue button with its wrapper,
 * a scroll container, a text input layout with its edit field, a send-again button, a confirm
 * container with its wrapper, a timer label and a toolbar. Inflation goes through one of the two
 * inflate overloads, and both finish in bind, which can also be called on a root inflated
 * elsewhere. bind resolves the ids one by one and throws a NullPointerException naming the first
 * missing id. No nested binding is involved, so each field is a view taken straight from the
 * hierarchy.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder: its fields are final, public and set once by the private constructor after
 * bind has checked them.
 */
public final class FrReturnDepositSmsConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final ShimmerFrameLayout buttonContinueWrap;

  @NonNull
  public final NestedScrollView content;

  /**
   * Refers to the root itself, the same object as rootView.
   */
  @NonNull
  public final FrameLayout dlMain;

  /**
   * The TextInputLayout that wraps the smsCode field; both come from separate lookups, so each id
   * must be present on its own.
   */
  @NonNull
  public final TextInputLayout inputWrap;

  @NonNull
  public final Button sendAgainButton;

  @NonNull
  public final TextInputEditText smsCode;

  @NonNull
  public final LinearLayout smsConfirm;

  @NonNull
  public final ShimmerFrameLayout smsWrap;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final SimpleToolbar toolbar;

  /**
   * Private, so an instance cannot exist with a null field; every argument comes from a lookup
   * that bind has already checked.
   */
  private FrReturnDepositSmsConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonContinue, @NonNull ShimmerFrameLayout buttonContinueWrap,
      @NonNull NestedScrollView content, @NonNull FrameLayout dlMain,
      @NonNull TextInputLayout inputWrap, @NonNull Button sendAgainButton,
      @NonNull TextInputEditText smsCode, @NonNull LinearLayout smsConfirm,
      @NonNull ShimmerFrameLayout smsWrap, @NonNull TextView timerText,
      @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonContinueWrap = buttonContinueWrap;
    this.content = content;
    this.dlMain = dlMain;
    this.inputWrap = inputWrap;
    this.sendAgainButton = sendAgainButton;
    this.smsCode = smsCode;
    this.smsConfirm = smsConfirm;
    this.smsWrap = smsWrap;
    this.timerText = timerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root is returned detached and without
   * parent layout params.
   */
  @NonNull
  public static FrReturnDepositSmsConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrReturnDepositSmsConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the view handed to bind is this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.fr_return_deposit_sms_confirm, parent, false);
    // Attaching is done here by hand, which requires a non-null parent whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout and contain all ten child ids; otherwise a ClassCastException
   * or a NullPointerException results.
   */
  @NonNull
  public static FrReturnDepositSmsConfirmBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the constructor call to the throw, with id still holding the id that
    // failed.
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

      // No id is assigned here because no lookup is made; if the cast fails, id still holds
      // R.id.content, but that value is unused because the ClassCastException is thrown directly.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.inputWrap;
      TextInputLayout inputWrap = ViewBindings.findChildViewById(rootView, id);
      if (inputWrap == null) {
        break missingId;
      }

      id = R.id.sendAgainButton;
      Button sendAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (sendAgainButton == null) {
        break missingId;
      }

      id = R.id.smsCode;
      TextInputEditText smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.smsConfirm;
      LinearLayout smsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (smsConfirm == null) {
        break missingId;
      }

      id = R.id.smsWrap;
      ShimmerFrameLayout smsWrap = ViewBindings.findChildViewById(rootView, id);
      if (smsWrap == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when every lookup has returned a view; the root is passed as both rootView and
      // dlMain.
      return new FrReturnDepositSmsConfirmBinding((FrameLayout) rootView, buttonContinue,
          buttonContinueWrap, content, dlMain, inputWrap, sendAgainButton, smsCode, smsConfirm,
          smsWrap, timerText, toolbar);
    }
    // Builds a readable message from the failing id; for example, a layout without timerText gives
    // a message ending in ":id/timerText", and toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
