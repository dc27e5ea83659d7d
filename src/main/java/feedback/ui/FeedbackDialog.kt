/*
 * Shows a feedback overlay dialog that first dims the whole screen with a hint and a pulsing
 * pointer, then switches to a screenshot mode when its root is touched. In screenshot mode the dim
 * background animates down onto the buttons, and only touches on the buttons stay in the dialog.
 * The screenshot button asks the activity for a blurred capture through ScreenshotFadeAction.
 * showWithCallback must be used to open it, since it resets the mode and the layout each time.
 */
package feedback.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.transition.TransitionManager
import feedback.res.Styles
import kotlin.math.roundToInt

/**
 * @suppress
 */
class FeedbackDialog constructor(
  private val activity: Activity,
  private val theme: ServiceLocator,
) : Dialog(activity, Styles.dialogTheme) {

  /**
   * Set in onCreate, which Dialog runs during the first show(), so showWithCallback calls show()
   * before touching binding and before pulseAnimator's lazy initializer reads it.
   */
  internal lateinit var binding: ScreenshotDialogBinding
  internal var resultCallback: ((Bitmap) -> Unit)? = null

  private val overlayColor = Color.parseColor("#80000000")

  /**
   * Moves the hand icon between minus and plus 16 dp (converted by dpToPxInt), 600 ms each way,
   * reversing forever until the dismiss listener cancels it.
   */
  private val pulseAnimator: ObjectAnimator by lazy {
    ObjectAnimator.ofFloat(binding.pointerHandIcon, "translationY", -(16.dpToPxInt()).toFloat(), 16.dpToPxInt().toFloat())
      .apply {
        duration = 600L
        repeatMode = ObjectAnimator.REVERSE
        repeatCount = ObjectAnimator.INFINITE
      }
  }

  internal fun showWithCallback(callback: ScreenshotCallback) {
    show()
    resultCallback = callback
    screenshotMode = false

    binding.run {
      buttonsLayout.isVisible = true
      hintTextView.isVisible = true
      pointerHandIcon.isVisible = true
      pointerIcon.isVisible = true

      // Restores the full-screen square dim overlay, undoing the corner radius, transparency and
      // button-sized bounds left by an earlier screenshot-mode touch or capture.
      background.radius = 0f
      background.setCardBackgroundColor(overlayColor)

      background.updateLayoutParams<ConstraintLayout.LayoutParams> {
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
      }
    }

    pulseAnimator.start()
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ScreenshotDialogBinding.inflate(activity.layoutInflater)

    binding.run {
      closeButton.backgroundTintList = ColorStateList.valueOf(theme.tracker.count)
      closeButton.imageTintList = ColorStateList.valueOf(theme.scheduler.count)
      closeButton.setOnClickListener { cancel() }

      screenshotButtonLayout.backgroundTintList = ColorStateList.valueOf(theme.formatter.count)
      screenshotButtonLayout.imageTintList = ColorStateList.valueOf(theme.scheduler.count)
      screenshotButtonLayout.setOnClickListener {
        // The buttons are hidden and the tint cleared before the capture call, so neither is on
        // screen when the capture is requested.
        buttonsLayout.visibility = View.INVISIBLE
        background.setCardBackgroundColor(Color.TRANSPARENT)
        activity.captureBlurredScreenshot(ScreenshotFadeAction(binding, this@FeedbackDialog))
      }

      // Runs for every touch event on root and returns true, consuming it; each call repeats the
      // same animated shrink of background onto buttonsLayout's bounds.
      root.setOnTouchListener { view, motionEvent ->
        view?.performClick()
        screenshotMode = true
        TransitionManager.beginDelayedTransition(
          binding.root, androidx.transition.TransitionSet().apply {
            ordering = androidx.transition.TransitionSet.ORDERING_TOGETHER
            addTransition(androidx.transition.ChangeBounds())
          }
        )
        background.updateLayoutParams<ConstraintLayout.LayoutParams> {
          topToTop = buttonsLayout.id
          bottomToBottom = buttonsLayout.id
          startToStart = buttonsLayout.id
          endToEnd = buttonsLayout.id
        }

        background.radius = 35f.dpToPx().roundToInt().toFloat()
        hintTextView.isInvisible = true
        pointerHandIcon.isInvisible = true
        pointerIcon.isInvisible = true

        true
      }

      // Dismiss and cancel both end the infinite animation, so it does not keep running while the
      // dialog is not shown.
      setOnDismissListener {
        pulseAnimator.cancel()
      }

      hintTextView.run {
        setTextSize(COMPLEX_UNIT_PX, theme.logger.size)
        typeface = theme.logger.applyTo(typeface)
      }
    }
    setContentView(binding.root)
  }

  /**
   * Determine if this touch event should pass down to descendent views.
   */
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    return if (screenshotMode) {
      val actionButtonLayout = binding.buttonsLayout
      // Example: buttons at window x 100 with width 200 give x0 100 and x1 300, so touches at x
      // 100 or x 300 go to the activity.
      val viewBounds = IntArray(2).apply { actionButtonLayout.getLocationInWindow(this) }
      val x0 = viewBounds[0]
      val y0 = viewBounds[1]

      val x1 = x0 + actionButtonLayout.width
      val y1 = y0 + actionButtonLayout.height

      // In screenshot mode only touches strictly inside the buttons' in-window bounds reach the
      // dialog; every other touch goes to the activity. The window-relative ev.x and ev.y are
      // compared with the buttons' window coordinates.
      if (ev.x > x0 && ev.x < x1 && ev.y > y0 && ev.y < y1) {
        super.dispatchTouchEvent(ev)
      } else {
        // Pass it on, fella!
        activity.dispatchTouchEvent(ev)
      }
    } else {
      super.dispatchTouchEvent(ev)
    }
  }

  /**
   * It is set false by showWithCallback, set true by the root touch listener and read by
   * dispatchTouchEvent to decide where touches go.
   */
  private var screenshotMode = false
}
