/*
 * Draws a wrapped drawable mirrored either top to bottom or left to right, and passes alpha,
 * colour filter, opacity, intrinsic size and level on to that drawable. Drawing mirrors the whole
 * canvas about its centre, stretches the wrapped drawable over the full canvas, then restores the
 * canvas.
 */
package feedback.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A flipMode of 1 mirrors top to bottom; any other value mirrors left to right.
 */
internal class MirroredDrawable(
    private val drawable: Drawable,
    private val flipMode: Int
) : Drawable() {
    override fun draw(canvas: Canvas) {
        // The save count lets restoreToCount undo the scale, so the mirror does not carry over
        // into whatever the caller draws next.
        val canvasSave = canvas.save()
        if (flipMode == 1) {
            // flip upside down
            canvas.scale(
                1f,
                -1f,
                (canvas.width / 2).toFloat(),
                (canvas.height / 2).toFloat()
            )
        } else {
            // flip left to right
            canvas.scale(
                -1f,
                1f,
                (canvas.width / 2).toFloat(),
                (canvas.height / 2).toFloat()
            )
        }
        // Bounds come from the canvas size, not from this drawable's own bounds.
        drawable.bounds = Rect(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        canvas.restoreToCount(canvasSave)

    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = drawable.opacity

    override fun getIntrinsicHeight(): Int {
        return drawable.intrinsicHeight
    }

    override fun getIntrinsicWidth(): Int {
        return drawable.intrinsicWidth
    }

    override fun onLevelChange(level: Int): Boolean {
        drawable.level = level
        invalidateSelf()
        return true
    }
}
