/*
 * Binds the li_mortgage_item_bottom_space layout, whose root is a FrameLayout. No child is looked
 * up. The one public field is the root itself under another name, so radioMortgageWrap and getRoot
 * always return the same object. Both inflate overloads inflate the layout and pass the root to
 * bind.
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

public final class LiMortgageItemBottomSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled by casting the root in bind, so it is always the same view as rootView.
   */
  @NonNull
  public final FrameLayout radioMortgageWrap;

  private LiMortgageItemBottomSpaceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout radioMortgageWrap) {
    this.rootView = rootView;
    this.radioMortgageWrap = radioMortgageWrap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMortgageItemBottomSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflater creates no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMortgageItemBottomSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.li_mortgage_item_bottom_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMortgageItemBottomSpaceBinding bind(@NonNull View rootView) {
    // No lookup can fail here, so a null root is caught explicitly, with the parameter name as the
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout radioMortgageWrap = (FrameLayout) rootView;

    // The root is passed twice, once as the root and once as radioMortgageWrap. A root that is not
    // a FrameLayout throws ClassCastException on the cast above.
    return new LiMortgageItemBottomSpaceBinding((FrameLayout) rootView, radioMortgageWrap);
  }
}
