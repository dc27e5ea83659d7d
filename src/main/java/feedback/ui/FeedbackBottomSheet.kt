/*
 * Bottom sheet dialog that expands fully when shown. show finds the material sheet container and
 * makes it transparent. Outside debug mode, dispatchTouchEvent checks each touch against that
 * container's hit rect and sends touches that fall outside it to the activity underneath.
 */
package feedback.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import feedback.res.Styles

class FeedbackBottomSheet(
    private val activity: Activity,
    private val settings: FeedbackConfig
) : BottomSheetDialog(activity, Styles.bottomSheetDialogTheme) {

    /**
     * Stays null until show runs; while it is null touchBounds is never filled, so an empty rect
     * makes every touch go to the activity.
     */
    private var container: FrameLayout? = null
    /**
     * Reused on every non-debug touch and overwritten with the container's hit rect before the
     * contains check.
     */
    private val touchBounds = Rect()

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (settings.isDebug) {
            return super.dispatchTouchEvent(ev)
        }
        // Touches outside the sheet are passed through to the activity below.
        container?.getHitRect(touchBounds)
        val contains = touchBounds.contains(ev.x.toInt(), ev.y.toInt())
        return if (contains) {
            super.dispatchTouchEvent(ev)
        } else {
            activity.dispatchTouchEvent(ev)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnShowListener {
            // The state is set in the show listener so the sheet opens fully expanded once it is
            // on screen.
            this.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun show() {
        super.show()
        window?.setWindowAnimations(-1)
        container = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        container?.setBackgroundColor(Color.TRANSPARENT)
    }
}
