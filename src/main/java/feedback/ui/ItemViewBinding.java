/*
 * Binds a list item layout to typed views: inflate creates the layout without attaching it, looks
 * up the image, container, title and subtitle children by resource ID, and returns a binding
 * holding the root and three of them. Lookups stop at the first missing child, and the thrown
 * error names that resource.
 */
package feedback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import feedback.res.LayoutIds;
import feedback.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemViewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatImageView imageView;

  public final TextView titleView;

  public final TextView subtitleView;

  public ItemViewBinding(
      FrameLayout rootView,
      AppCompatImageView imageView,
      TextView titleView,
      TextView subtitleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against a container.
   */
  public static ItemViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null);
  }

  public static ItemViewBinding inflate(
      LayoutInflater inflater,
      LinearLayout layout) {
    // attachToRoot is false so the caller adds the view itself; a non-null layout only supplies
    // layout params.
    View view = inflater.inflate(LayoutIds.itemLayout, layout, false);
    int id;
// Each failed lookup breaks out with id still holding that lookup's resource ID, which the code
// below turns into a readable name.
missingId:
    {
      id = ResourceIds.imageView;
      AppCompatImageView imageViewView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (imageViewView == null) {
        break missingId;
      }

      id = ResourceIds.container;
      // The container is checked for presence but not stored in the binding.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.titleView;
      TextView titleViewView = (TextView) ViewBindings.findChildViewById(view, id);
      if (titleViewView == null) {
        break missingId;
      }

      id = ResourceIds.subtitleView;
      TextView subtitleViewView = (TextView) ViewBindings.findChildViewById(view, id);
      if (subtitleViewView == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a FrameLayout.
      return new ItemViewBinding((FrameLayout) view, imageViewView, titleViewView, subtitleViewView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
