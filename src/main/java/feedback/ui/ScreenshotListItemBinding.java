/*
 * Holds the FrameLayout root that getRoot returns and the image view inside it. Both come in
 * ready-made, so nothing is inflated or looked up here.
 */
package feedback.ui;

import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for one screenshot in a list.
 */
public final class ScreenshotListItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatImageView imageView;

  public ScreenshotListItemBinding(
      FrameLayout rootView,
      AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
