/*
 * Provides the fr_compose_payment_data layout's root FrameLayout as a typed container. Inflation
 * and binding follow the usual path: inflate loads the layout, optionally attaches it, then calls
 * bind. bind casts the root and exposes it both from getRoot and as paymentDataContainerView.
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

public final class FrComposePaymentDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the root itself, not a child found by id; no lookup can fail here, only the cast in
   * bind.
   */
  @NonNull
  public final FrameLayout paymentDataContainerView;

  private FrComposePaymentDataBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout paymentDataContainerView) {
    this.rootView = rootView;
    this.paymentDataContainerView = paymentDataContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrComposePaymentDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrComposePaymentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_compose_payment_data, parent, false);
    // The root was inflated without attaching, so it is added here only on request; a null parent
    // with attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrComposePaymentDataBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout paymentDataContainerView = (FrameLayout) rootView;

    return new FrComposePaymentDataBinding((FrameLayout) rootView, paymentDataContainerView);
  }
}
