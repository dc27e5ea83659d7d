/*
 * Inflates or wraps the privacy layout and resolves its four child views once, in the private
 * constructor that inflate and bind share. The first absent id throws, so a binding object exists
 * only when every view is present. The root must be a LinearLayout.
 */
package feedback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import ru.bravilor.R;

/**
 * Binding for the privacy block: its consent item, check box and error.
 */
public final class PrivacyLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout container;
  public final FrameLayout checkbox;
  public final AppCompatTextView errorView;
  public final AppCompatTextView feedbackFormPrivacyErrorTextView;

  private PrivacyLayoutBinding(View view) {
    this.rootView = (LinearLayout) view;
    this.container = find(view, R.id.container);
    this.checkbox = find(view, R.id.checkbox);
    this.errorView = find(view, R.id.errorView);
    this.feedbackFormPrivacyErrorTextView = find(view, R.id.feedbackFormPrivacyErrorTextView);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PrivacyLayoutBinding inflate(LayoutInflater inflater) {
    // Passing no parent means the layout attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  public static PrivacyLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, and it receives the view only when
    // attachToParent is true.
    View view = inflater.inflate(R.layout.layout_feedback_privacy_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static PrivacyLayoutBinding bind(View view) {
    return new PrivacyLayoutBinding(view);
  }

  /** Fails with the resource name of a view that the layout lacks. */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View view, int id) {
    // The lookup covers the view itself and all of its descendants.
    View found = view.findViewById(id);
    if (found == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return (T) found;
  }
}
