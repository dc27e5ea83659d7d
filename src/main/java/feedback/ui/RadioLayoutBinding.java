/*
 * Holds a radio-button field's root, error text, CompoundFrameLayoutRadioGroup, required mark and
 * title exactly as the caller supplies them. Nothing is inflated or looked up.
 */
package feedback.ui;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayoutRadioGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a radio-button field: its error, the radio group, required mark and title.
 */
public final class RadioLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView error;

  public final CompoundFrameLayoutRadioGroup feedbackFormRadioGroup;

  public final AppCompatTextView required;

  public final AppCompatTextView title;

  /**
   * Arguments are kept without checks, so a null argument reaches callers as a null field.
   */
  public RadioLayoutBinding(
      LinearLayout rootView,
      AppCompatTextView error,
      CompoundFrameLayoutRadioGroup feedbackFormRadioGroup,
      AppCompatTextView required,
      AppCompatTextView title) {
    this.rootView = rootView;
    this.error = error;
    this.feedbackFormRadioGroup = feedbackFormRadioGroup;
    this.required = required;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
