/*
 * Binds the fr_compose_friend_data layout, whose only exposed view is its FrameLayout root. The
 * one-argument inflate delegates with no parent. The three-argument inflate loads the view and
 * calls bind, which rejects null, casts the root and builds the instance.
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

public final class FrComposeFriendDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerView;

  private FrComposeFriendDataBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and attachToParent false, the returned root is detached, and the inflater
   * derives no layout params for it from a container.
   */
  @NonNull
  public static FrComposeFriendDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrComposeFriendDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_compose_friend_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrComposeFriendDataBinding bind(@NonNull View rootView) {
    // A null root fails here with an NPE whose message is just "rootView", before the cast below
    // is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout fragmentContainerView = (FrameLayout) rootView;

    return new FrComposeFriendDataBinding((FrameLayout) rootView, fragmentContainerView);
  }
}
