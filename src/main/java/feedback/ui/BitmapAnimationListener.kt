/*
 * When the animation ends, passes the bitmap to the host dialog's result callback, if one is set,
 * and only then cancels the dialog.
 */
package feedback.ui

import android.graphics.Bitmap
import android.view.animation.Animation

class BitmapAnimationListener(val host: FeedbackDialog, val bitmap: Bitmap): Animation.AnimationListener {
  override fun onAnimationRepeat(animation: Animation?) {
    // no-op
  }

  override fun onAnimationEnd(animation: Animation?) {
    host.resultCallback?.invoke(bitmap)
    host.cancel()
  }

  override fun onAnimationStart(animation: Animation?) {
    // no-op
  }
}
