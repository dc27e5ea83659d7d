/*
 * Wraps an image field's root LinearLayout and the AppCompatImageView found under it. When the
 * image view is absent, it fails with that resource's name.
 */
package feedback.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import feedback.res.ResourceIds;

/**
 * Binding for an image field: the image it shows.
 */
public final class ImageFieldBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView png;

  public ImageFieldBinding(LinearLayout rootView, AppCompatImageView png) {
    this.rootView = rootView;
    this.png = png;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageFieldBinding bind(View view) {
    int id = ResourceIds.imageView;
    // findChildViewById searches only below the root, so the root view itself never matches the
    // id.
    AppCompatImageView png = ViewBindings.findChildViewById(view, id);
    if (png == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    // The cast throws a ClassCastException if the root is not a LinearLayout.
    return new ImageFieldBinding((LinearLayout) view, png);
  }
}
