/*
 * Holds the screenshot picker's views as final fields: the root ConstraintLayout, an inner
 * container, the attach button, the close icon, the title and the RecyclerView gallery. The
 * constructor takes views the caller has already found and does no lookup or inflation. getRoot
 * returns the root given at construction.
 */
package feedback.ui;

import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the screenshot picker: send and close buttons, title and the gallery.
 */
public final class ScreenshotPickerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FloatingActionButton attachButton;

  public final AppCompatImageView closeButton;

  public final TextView title;

  public final RecyclerView galleryRecyclerView;

  public final ConstraintLayout container;

  public ScreenshotPickerBinding(
      ConstraintLayout rootView,
      FloatingActionButton attachButton,
      AppCompatImageView closeButton,
      TextView title,
      RecyclerView galleryRecyclerView,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.closeButton = closeButton;
    this.title = title;
    this.galleryRecyclerView = galleryRecyclerView;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
