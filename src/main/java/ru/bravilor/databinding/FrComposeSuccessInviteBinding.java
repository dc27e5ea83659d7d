/*
 * Gives typed access to the fr_compose_success_invite layout through its root FrameLayout. Callers
 * inflate the layout, or bind a view they already have; both paths end in bind. bind checks for
 * null and stores the cast root as both getRoot and successContainerView.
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

public final class FrComposeSuccessInviteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is not a separate child: it is the root view, assigned from the same cast in bind.
   */
  @NonNull
  public final FrameLayout successContainerView;

  private FrComposeSuccessInviteBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout successContainerView) {
    this.rootView = rootView;
    this.successContainerView = successContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrComposeSuccessInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrComposeSuccessInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so that the inflater can build layout params; attachment is left to
    // the addView below, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.fr_compose_success_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrComposeSuccessInviteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout successContainerView = (FrameLayout) rootView;

    return new FrComposeSuccessInviteBinding((FrameLayout) rootView, successContainerView);
  }
}
