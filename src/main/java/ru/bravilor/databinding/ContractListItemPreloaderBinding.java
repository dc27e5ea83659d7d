/*
 * Wraps a layout whose root view is itself the ShimmerFrameLayout, so bind needs no child lookup
 * and both rootView and contractListItemPreloader refer to that same view.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ContractListItemPreloaderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout contractListItemPreloader;

  private ContractListItemPreloaderBinding(@NonNull ShimmerFrameLayout rootView,
                                           @NonNull ShimmerFrameLayout contractListItemPreloader) {
    this.rootView = rootView;
    this.contractListItemPreloader = contractListItemPreloader;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContractListItemPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContractListItemPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand only when asked, which then requires a
    // non-null parent.
    View root = inflater.inflate(2131427412, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContractListItemPreloaderBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, before the cast; a root
    // of another type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ShimmerFrameLayout contractListItemPreloader = (ShimmerFrameLayout) rootView;
    return new ContractListItemPreloaderBinding((ShimmerFrameLayout) rootView,
        contractListItemPreloader);
  }
}
