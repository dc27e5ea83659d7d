/*
 * Holds the five views of a check-box group field exactly as they are passed in. It inflates
 * nothing and looks nothing up, and getRoot returns the stored root.
 */
package feedback.ui;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a check-box group field: title, required mark, the group and its warning.
 */
public final class FormCheckGroupBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView title;

  public final LinearLayout feedbackFormCheckGroup;

  public final AppCompatTextView requiredMark;

  public final AppCompatTextView warningView;

  /**
   * No argument is checked, so a null passed here stays null until a caller uses that field.
   */
  public FormCheckGroupBinding(
      LinearLayout rootView,
      AppCompatTextView title,
      LinearLayout feedbackFormCheckGroup,
      AppCompatTextView requiredMark,
      AppCompatTextView warningView) {
    this.rootView = rootView;
    this.title = title;
    this.feedbackFormCheckGroup = feedbackFormCheckGroup;
    this.requiredMark = requiredMark;
    this.warningView = warningView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
