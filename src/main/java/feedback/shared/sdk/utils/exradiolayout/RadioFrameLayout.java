/*
 * Overrides only toggle and keeps both constructors of its parent.
 */
package feedback.shared.sdk.utils.exradiolayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A CompoundFrameLayout that a click only checks, like a RadioButton: its group unchecks it.
 */
public class RadioFrameLayout extends CompoundFrameLayout {
  public RadioFrameLayout(Context context) {
    super(context);
  }

  public RadioFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void toggle() {
    // A tap on a layout that is already checked does nothing. setChecked(false) bypasses toggle,
    // so the group's sweep can still uncheck it.
    if (!isChecked()) {
      super.toggle();
    }
  }
}
