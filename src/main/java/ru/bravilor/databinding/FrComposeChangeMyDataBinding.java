/*
 * Wraps the layout of the compose-based change-my-data screen, whose only element is its root
 * FrameLayout. inflate inflates without attaching and adds the root to the parent if asked. bind
 * casts the root, so rootView and dataChangeContainerView are the same object.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;

import androidx.viewbinding.ViewBinding;

public final class FrComposeChangeMyDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dataChangeContainerView;

  private FrComposeChangeMyDataBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dataChangeContainerView) {
    this.rootView = rootView;
    this.dataChangeContainerView = dataChangeContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrComposeChangeMyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrComposeChangeMyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_compose_change_my_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrComposeChangeMyDataBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; a root that is not a FrameLayout throws ClassCastException.
    FrameLayout dataChangeContainerView = (FrameLayout) rootView;

    return new FrComposeChangeMyDataBinding((FrameLayout) rootView, dataChangeContainerView);
  }
}
