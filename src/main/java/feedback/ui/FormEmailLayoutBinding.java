/*
 * Holds the views of a text-input field exactly as they are given to its constructor, with getRoot
 * returning the stored root. Nothing is inflated or looked up here.
 */
package feedback.ui;

import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a text-input field (e-mail or comment): the edit text, its warning, hint and title.
 */
public final class FormEmailLayoutBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatEditText editText;

  public final AppCompatTextView warningView;

  public final AppCompatTextView hintView;

  public final AppCompatTextView titleView;

  /**
   * Arguments are stored unchecked, so a null argument leaves that field null for callers to
   * handle.
   */
  public FormEmailLayoutBinding(
      LinearLayout rootView,
      AppCompatEditText editText,
      AppCompatTextView warningView,
      AppCompatTextView hintView,
      AppCompatTextView titleView) {
    this.rootView = rootView;
    this.editText = editText;
    this.warningView = warningView;
    this.hintView = hintView;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
