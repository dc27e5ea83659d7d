/*
 * Wraps the fr_sms_confirm layout in typed fields: an SMS code input with its wrapper, a resend
 * button, a timer label, a continue button inside a shimmer wrapper, a scroll container and a
 * toolbar. inflate produces the view tree and always finishes through bind. bind looks the
 * children up one by one and aborts on the first absent id. The root view is stored twice, as
 * rootView and as container.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

public final class FrSmsConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonSendAgain;

  /**
   * The root itself, filled by a cast in bind rather than found by id, so it is the same object
   * that getRoot() returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ExtendedFloatingActionButton continueRegistrationBtn;

  @NonNull
  public final ShimmerFrameLayout continueRegistrationWrap;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextInputEditText smsCode;

  @NonNull
  public final TextInputLayout smsWrap;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final SimpleToolbar toolbar;

  private FrSmsConfirmBinding(@NonNull FrameLayout rootView, @NonNull Button buttonSendAgain,
      @NonNull FrameLayout container, @NonNull ExtendedFloatingActionButton continueRegistrationBtn,
      @NonNull ShimmerFrameLayout continueRegistrationWrap, @NonNull NestedScrollView scrollContainer,
      @NonNull TextInputEditText smsCode, @NonNull TextInputLayout smsWrap,
      @NonNull TextView timerText, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.buttonSendAgain = buttonSendAgain;
    this.container = container;
    this.continueRegistrationBtn = continueRegistrationBtn;
    this.continueRegistrationWrap = continueRegistrationWrap;
    this.scrollContainer = scrollContainer;
    this.smsCode = smsCode;
    this.smsWrap = smsWrap;
    this.timerText = timerText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSmsConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root of fr_sms_confirm are not applied, because the
    // inflater has no ViewGroup to create LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSmsConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout's own root
    // instead of parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fr_sms_confirm, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException, so callers must
    // supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSmsConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the listed order and each failure breaks out of this labelled block with id
    // naming that view. Example: if buttonSendAgain and continueRegistrationBtn are found but
    // continueRegistrationWrap is missing, id ends as R.id.continueRegistrationWrap. No later
    // lookup runs, so a missing toolbar would go unreported in the same call.
    missingId: {
      id = R.id.buttonSendAgain;
      Button buttonSendAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendAgain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. Since this line comes
      // before the id lookups that follow, such a root fails here rather than through the
      // missing-view path.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.continueRegistrationBtn;
      ExtendedFloatingActionButton continueRegistrationBtn =
          ViewBindings.findChildViewById(rootView, id);
      if (continueRegistrationBtn == null) {
        break missingId;
      }

      id = R.id.continueRegistrationWrap;
      ShimmerFrameLayout continueRegistrationWrap = ViewBindings.findChildViewById(rootView, id);
      if (continueRegistrationWrap == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.smsCode;
      TextInputEditText smsCode = ViewBindings.findChildViewById(rootView, id);
      if (smsCode == null) {
        break missingId;
      }

      id = R.id.smsWrap;
      TextInputLayout smsWrap = ViewBindings.findChildViewById(rootView, id);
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

      // This point is reached only when all eight lookups returned non-null, which upholds the
      // non-null contract of every field.
      return new FrSmsConfirmBinding((FrameLayout) rootView, buttonSendAgain, container,
          continueRegistrationBtn, continueRegistrationWrap, scrollContainer, smsCode, smsWrap,
          timerText, toolbar);
    }
    // getResourceName yields package:id/entry, so the message for the example above ends in
    // id/continueRegistrationWrap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
