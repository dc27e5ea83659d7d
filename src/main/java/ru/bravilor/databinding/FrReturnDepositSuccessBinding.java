/*
 * Binds the fr_return_deposit_success layout, which exposes only its FrameLayout root, a nested
 * EmptyListBinding for the error area and a toolbar. The inflate overloads inflate the layout
 * detached and then call bind, which resolves the two child ids and throws on the first one that
 * is missing.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;
import ru.bravilor.presentation.widgets.SimpleToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrReturnDepositSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, taken by casting the root.
   */
  @NonNull
  public final FrameLayout dlMain;

  /**
   * A nested binding rather than a view, built from the view found under R.id.errorLayout.
   */
  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final SimpleToolbar toolbar;

  private FrReturnDepositSuccessBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dlMain,
      @NonNull EmptyListBinding errorLayout, @NonNull SimpleToolbar toolbar) {
    this.rootView = rootView;
    this.dlMain = dlMain;
    this.errorLayout = errorLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrReturnDepositSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrReturnDepositSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_return_deposit_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both child ids must exist below the root, and the root must be a FrameLayout.
   */
  @NonNull
  public static FrReturnDepositSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any id is assigned, which is allowed because no break can happen here; a wrong
      // root type throws ClassCastException at this cast.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.errorLayout;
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

      return new FrReturnDepositSuccessBinding((FrameLayout) rootView, dlMain, binding_errorLayout,
          toolbar);
    }
    // Names the first missing id; if errorLayout is absent, the toolbar is never looked up and the
    // message ends in ":id/errorLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
