/*
 * Inflates or wraps the screenshot form layout and looks up its seven child views once, in the
 * private constructor, so callers hold direct references. inflate and bind both end in that
 * constructor, which fails fast: the first missing id throws and no binding is returned. The root
 * must be a LinearLayout, otherwise the constructor's cast throws a ClassCastException.
 */
package feedback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import ru.bravilor.R;

/**
 * Binding for the screenshot field's form: attach and take buttons and the uploaded images.
 */
public final class FormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView titleTextView;
  public final AppCompatTextView subtitleTextView;
  public final ConstraintLayout feedbackFormScreenshotAttachButton;
  public final ConstraintLayout feedbackFormScreenshotTakeButton;
  public final LinearLayout uploadedImagesLayout;
  public final TextView uploadedImagesTitle;
  public final LinearLayout recyclerView;

  private FormBinding(View view) {
    this.rootView = (LinearLayout) view;
    this.titleTextView = find(view, R.id.titleTextView);
    this.subtitleTextView = find(view, R.id.subtitleTextView);
    this.feedbackFormScreenshotAttachButton = find(view, R.id.feedbackFormScreenshotAttachButton);
    this.feedbackFormScreenshotTakeButton = find(view, R.id.feedbackFormScreenshotTakeButton);
    this.uploadedImagesLayout = find(view, R.id.uploadedImagesLayout);
    this.uploadedImagesTitle = find(view, R.id.uploadedImagesTitle);
    this.recyclerView = find(view, R.id.recyclerView);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FormBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater drops the layout attributes set on the XML root.
    return inflate(inflater, null, false);
  }

  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent build the root's layout
    // parameters. The view is added by hand only when attachToParent is set.
    View view = inflater.inflate(R.layout.layout_feedback_screenshot_form, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static FormBinding bind(View view) {
    return new FormBinding(view);
  }

  /** Fails with the resource name of a view that the layout lacks. */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View view, int id) {
    // findViewById also checks the view itself and every descendant, and returns the first match.
    View found = view.findViewById(id);
    if (found == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return (T) found;
  }
}
