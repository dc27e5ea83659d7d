/*
 * Holds a smiles question's views as final fields: the LinearLayout root returned by getRoot, the
 * CompoundFrameLayoutRadioGroup of smile choices, and three AppCompatTextViews for the error, the
 * required mark and the title. The constructor only stores views the caller has already found, and
 * nothing is inflated or looked up here.
 */
package feedback.ui;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayoutRadioGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a smiles field: the smiles group, its error, required mark and title.
 */
public final class SmilesLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CompoundFrameLayoutRadioGroup feedbackFormSmilesButtonsLayout;

  public final AppCompatTextView error;

  public final AppCompatTextView required;

  public final AppCompatTextView title;

  public SmilesLayoutBinding(
      LinearLayout rootView,
      CompoundFrameLayoutRadioGroup feedbackFormSmilesButtonsLayout,
      AppCompatTextView error,
      AppCompatTextView required,
      AppCompatTextView title) {
    this.rootView = rootView;
    this.feedbackFormSmilesButtonsLayout = feedbackFormSmilesButtonsLayout;
    this.error = error;
    this.required = required;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
