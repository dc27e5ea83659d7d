/*
 * Wraps the animation_button layout, whose only view is its ImageView root. The root is held under
 * two names, and inflation inflates detached, adds to the parent if asked, then binds.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.R;
import androidx.viewbinding.ViewBinding;

public final class AnimationButtonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView animationButton;

  private AnimationButtonBinding(@NonNull ImageView rootView,
      @NonNull ImageView animationButton) {
    this.rootView = rootView;
    this.animationButton = animationButton;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.animation_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimationButtonBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming the argument before the casts below run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the button, so no child lookup is needed; a root that is not an ImageView
    // fails this cast.
    ImageView animationButton = (ImageView) rootView;

    return new AnimationButtonBinding((ImageView) rootView, animationButton);
  }
}
