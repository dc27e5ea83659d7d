/*
 * When invoked with a captured bitmap, it paints the screenshot card white and then fades it from
 * opaque to invisible over 300 ms. The bitmap and dialog go to the BitmapAnimationListener, which
 * handles what follows the fade.
 */
package feedback.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.view.animation.AlphaAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

internal class ScreenshotFadeAction(
    private val binding: ScreenshotDialogBinding,
    private val listener: FeedbackDialog
) : (Bitmap) -> Unit {

    override fun invoke(screenshot: Bitmap) {
        val shadowColor = Color.WHITE

        binding.background.setCardBackgroundColor(shadowColor)
        // Pinning all four edges to the parent makes the card span the parent before fading.
        binding.background.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        val fadeAnimation = AlphaAnimation(1f, 0f).apply {
            duration = 300


            setAnimationListener(BitmapAnimationListener(listener, screenshot))
        }
        binding.background.startAnimation(fadeAnimation)
    }
}
