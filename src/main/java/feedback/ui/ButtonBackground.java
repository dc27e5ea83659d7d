/*
 * Holds optional drawables for a button's pressed, disabled and selected looks and turns them into
 * a StateListDrawable, falling back to a transparent default.
 */
package feedback.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

public final class ButtonBackground {

    public Drawable defaultDrawable = (Drawable) (new ColorDrawable(0));
    public Drawable pressedDrawable;
    public Drawable selectedDrawable;
    public Drawable disabledDrawable;

    /**
     * StateListDrawable uses the first matching entry, so insertion order sets priority: a pressed
     * and selected button shows pressedDrawable, and null drawables are skipped.
     */
    public final StateListDrawable buildStateList() {
        StateListDrawable drawable = new StateListDrawable();
        Drawable stateDrawable = this.pressedDrawable;
        if (stateDrawable != null) {
            drawable.addState(new int[]{android.R.attr.state_pressed}, stateDrawable);
        }

        stateDrawable = this.disabledDrawable;
        if (stateDrawable != null) {
            // The negated attribute matches when the view is not enabled.
            drawable.addState(new int[]{ -android.R.attr.state_enabled}, stateDrawable);
        }

        stateDrawable = this.selectedDrawable;
        if (stateDrawable != null) {
            drawable.addState(new int[]{android.R.attr.state_selected}, stateDrawable);
        }

        // Added last because the wild card matches every state and would hide later entries.
        drawable.addState(StateSet.WILD_CARD, this.defaultDrawable);
        return drawable;
    }

}
