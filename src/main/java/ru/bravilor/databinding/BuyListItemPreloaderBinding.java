/*
 * Wraps the buy_list_item_preloader layout, whose root view is itself a ShimmerFrameLayout, so
 * there are no children to look up. inflate creates the view and bind casts it, storing the same
 * object both as the root and as buyListItemPreloader.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

import ru.bravilor.R;

public final class BuyListItemPreloaderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout buyListItemPreloader;

  private BuyListItemPreloaderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout buyListItemPreloader) {
    this.rootView = rootView;
    this.buyListItemPreloader = buyListItemPreloader;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyListItemPreloaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyListItemPreloaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.buy_list_item_preloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyListItemPreloaderBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a ShimmerFrameLayout, and
    // the next line reuses the same cast for the root.
    ShimmerFrameLayout buyListItemPreloader = (ShimmerFrameLayout) rootView;

    return new BuyListItemPreloaderBinding((ShimmerFrameLayout) rootView, buyListItemPreloader);
  }
}
