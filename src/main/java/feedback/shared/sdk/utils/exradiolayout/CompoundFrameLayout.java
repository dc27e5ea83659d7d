/*
 * FrameLayout with a checked flag. A tap toggles the flag through performClick. Each real change
 * redraws the drawable state, then calls the app's listener before the group's listener.
 */
package feedback.shared.sdk.utils.exradiolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * A FrameLayout that is checked or not, like a CompoundButton, and shows it through its drawable
 * state; a click toggles it.
 */
public class CompoundFrameLayout extends FrameLayout implements Checkable {
  /**
   * Merged into the drawable state while checked, so a selector with state_checked items can match
   * it.
   */
  private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

  public interface OnCheckedChangeListener {
    void onCheckedChanged(CompoundFrameLayout compoundFrameLayout, boolean selected);
  }

  private boolean checked;
  private OnCheckedChangeListener onCheckedChangeListener;
  /**
   * Kept apart from onCheckedChangeListener so the group's registration never replaces the app's
   * own listener. It is set only through the package-private setGroupListener.
   */
  private OnCheckedChangeListener groupListener;

  public CompoundFrameLayout(Context context) {
    this(context, null);
  }

  public CompoundFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setClickable(true);
  }

  @Override
  public boolean performClick() {
    toggle();
    // Toggling before super.performClick means click listeners already see the new checked value.
    return super.performClick();
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  public void setChecked(boolean checked) {
    // Returning early on an unchanged value skips the redraw and both listeners. This also ends
    // the group's unchecking walk at layouts that are already unchecked.
    if (this.checked == checked) {
      return;
    }
    this.checked = checked;
    refreshDrawableState();
    if (onCheckedChangeListener != null) {
      onCheckedChangeListener.onCheckedChanged(this, checked);
    }
    if (groupListener != null) {
      groupListener.onCheckedChanged(this, checked);
    }
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }

  public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
    onCheckedChangeListener = listener;
  }

  void setGroupListener(OnCheckedChangeListener listener) {
    groupListener = listener;
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is reserved for state_checked, because mergeDrawableStates writes into spare
    // space in the array it is given.
    int[] state = super.onCreateDrawableState(extraSpace + 1);
    if (checked) {
      mergeDrawableStates(state, CHECKED_STATE);
    }
    return state;
  }
}
