/*
 * Wraps the cart_list_item_preloader layout, whose root is a ShimmerFrameLayout, and exposes that
 * root twice: through getRoot() and through the public cartListItemPreloader field. Both inflate
 * overloads end in bind, which does no child lookups and only null-checks and casts the root view.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.bravilor.R;

public final class CartListItemPreloaderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Holds the same object as rootView, since bind passes the one cast root for both arguments.
   */
  @NonNull
  public final ShimmerFrameLayout cartListItemPreloader;

  private CartListItemPreloaderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout cartListItemPreloader) {
    this.rootView = rootView;
    this.cartListItemPreloader = cartListItemPreloader;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartListItemPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartListItemPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated ShimmerFrameLayout rather than the
    // parent; attaching, if asked for, is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_list_item_preloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartListItemPreloaderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is caught here and
    // reported with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    ShimmerFrameLayout cartListItemPreloader = (ShimmerFrameLayout) rootView;

    return new CartListItemPreloaderBinding((ShimmerFrameLayout) rootView, cartListItemPreloader);
  }
}
