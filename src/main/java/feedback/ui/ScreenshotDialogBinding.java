/*
 * View binding for the screenshot dialog layout. inflate builds the layout's view tree and hands
 * it to bind, which runs the private constructor. The constructor casts the root to
 * ConstraintLayout and looks up seven child views by id through find. A layout missing any of them
 * therefore fails when it is bound, not when the view is first used, and the dialog code then
 * reads the fields directly.
 */
package feedback.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

import ru.bravilor.R;

/**
 * Binding for the screenshot dialog: the shaded card, the pointing hand and the buttons.
 */
public final class ScreenshotDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialCardView background;
  public final LinearLayout buttonsLayout;
  public final FloatingActionButton closeButton;
  public final FloatingActionButton screenshotButtonLayout;
  public final TextView hintTextView;
  public final AppCompatImageView pointerHandIcon;
  public final AppCompatImageView pointerIcon;

  /**
   * The cast requires the layout's root to be a ConstraintLayout, and each find call throws before
   * the binding exists if its id is absent.
   */
  private ScreenshotDialogBinding(View view) {
    this.rootView = (ConstraintLayout) view;
    this.background = find(view, R.id.background);
    this.buttonsLayout = find(view, R.id.buttonsLayout);
    this.closeButton = find(view, R.id.closeButton);
    this.screenshotButtonLayout = find(view, R.id.screenshotButtonLayout);
    this.hintTextView = find(view, R.id.hintTextView);
    this.pointerHandIcon = find(view, R.id.pointerHandIcon);
    this.pointerIcon = find(view, R.id.pointerIcon);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ScreenshotDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached and is added to parent afterwards only when
   * attachToParent is true. A null parent therefore requires attachToParent to be false, while a
   * non-null parent still supplies layout parameters during inflation.
   */
  public static ScreenshotDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.layout_feedback_screenshot_dialog, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ScreenshotDialogBinding bind(View view) {
    return new ScreenshotDialogBinding(view);
  }

  /** Fails with the resource name of a view that the layout lacks. */
  @SuppressWarnings("unchecked")
  static <T extends View> T find(View view, int id) {
    View found = view.findViewById(id);
    if (found == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    return (T) found;
  }
}
