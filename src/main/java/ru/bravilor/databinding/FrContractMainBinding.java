/*
 * Binds the fr_contract_main layout, whose FrameLayout root doubles as containerMainFragment. It
 * requires two child views, errorLayout and loading, and wraps each in its own nested binding.
 * bind looks them up in that order, so the first one missing is the one reported by resource name
 * in the thrown NPE.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravilor.R;

public final class FrContractMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a child: bind assigns the root itself here, so this and getRoot are the same FrameLayout.
   */
  @NonNull
  public final FrameLayout containerMainFragment;

  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final AgreementPreloaderBinding loading;

  private FrContractMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerMainFragment, @NonNull EmptyListBinding errorLayout,
      @NonNull AgreementPreloaderBinding loading) {
    this.rootView = rootView;
    this.containerMainFragment = containerMainFragment;
    this.errorLayout = errorLayout;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrContractMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrContractMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; attachment happens below and needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fr_contract_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrContractMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-FrameLayout root throws ClassCastException
      // even when both children exist.
      FrameLayout containerMainFragment = (FrameLayout) rootView;

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Built only after the errorLayout view is found, with that view as the nested binding's
      // root.
      EmptyListBinding binding_errorLayout = EmptyListBinding.bind(errorLayout);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      // If loading is missing, errorLayout has already been bound, but that binding is dropped
      // when the NPE is thrown.
      AgreementPreloaderBinding binding_loading = AgreementPreloaderBinding.bind(loading);

      return new FrContractMainBinding((FrameLayout) rootView, containerMainFragment,
          binding_errorLayout, binding_loading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
