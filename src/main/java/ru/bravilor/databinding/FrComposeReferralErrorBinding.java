/*
 * Wraps the fr_compose_referral_error layout, whose root FrameLayout is the only view the binding
 * exposes. inflate loads the layout, optionally adds it to parent, and hands it to bind. bind
 * casts the root and stores it both as rootView and as refErrContainerView.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.bravilor.R;

public final class FrComposeReferralErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout instance as getRoot returns, since bind uses the root for both fields.
   */
  @NonNull
  public final FrameLayout refErrContainerView;

  private FrComposeReferralErrorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout refErrContainerView) {
    this.rootView = rootView;
    this.refErrContainerView = refErrContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrComposeReferralErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrComposeReferralErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_compose_referral_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrComposeReferralErrorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the layout's root is not a FrameLayout; no view
    // lookup by id is done.
    FrameLayout refErrContainerView = (FrameLayout) rootView;

    return new FrComposeReferralErrorBinding((FrameLayout) rootView, refErrContainerView);
  }
}
