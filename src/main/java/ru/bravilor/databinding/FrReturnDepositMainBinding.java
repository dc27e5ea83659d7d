/*
 * Binds layout fr_return_deposit_main, whose FrameLayout root is exposed both through getRoot and
 * as dlMain, together with a nested EmptyListBinding for error_layout and a ProgressBar. inflate
 * creates the tree and hands it to bind. bind casts the root first, then looks up the two children
 * and throws a NullPointerException naming the first id it cannot find.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.bravilor.R;

public final class FrReturnDepositMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dlMain;

  @NonNull
  public final EmptyListBinding errorLayout;

  @NonNull
  public final ProgressBar itemProgressbar;

  private FrReturnDepositMainBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dlMain, @NonNull EmptyListBinding errorLayout,
      @NonNull ProgressBar itemProgressbar) {
    this.rootView = rootView;
    this.dlMain = dlMain;
    this.errorLayout = errorLayout;
    this.itemProgressbar = itemProgressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrReturnDepositMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrReturnDepositMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root, not the parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_return_deposit_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrReturnDepositMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before a missing child could be reported.
      FrameLayout dlMain = (FrameLayout) rootView;

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      EmptyListBinding binding_errorLayout = EmptyListBinding.bind(errorLayout);

      id = R.id.item_progressbar;
      ProgressBar itemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbar == null) {
        break missingId;
      }

      return new FrReturnDepositMainBinding((FrameLayout) rootView, dlMain, binding_errorLayout,
          itemProgressbar);
    }
    // For example, an absent progress bar yields a resource name ending in id/item_progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
