package feedback.ui

import C8.l_2
import W7.b_2
import X7.i_2
import X7.j_2
import a8.c_2
import a8.d_2
import android.app.Activity
import android.graphics.Bitmap

class BlurredScreenshotTaker(
    private val radius: Int,
    private val activity: Activity,
    private val onBlurred: l_2<Bitmap?, Unit>,
) : l_2<Bitmap, Unit> {

    override fun invoke(bitmap: Bitmap) {
        blur(bitmap)
    }

    fun blur(bitmap: Bitmap) {
        // Only a bitmap with both sides non-positive gets null; one zero side still goes to
        // blurring.
        if (bitmap.height <= 0 && bitmap.width <= 0) {
            onBlurred.invoke(null)
            return
        }
        // Blurring runs on the scheduler given to l, and the result is delivered on the one given
        // to g.
        i_2.b { emitter: j_2<Bitmap> ->
            blurBitmap(
                activity, bitmap, radius,
                emitter
            )
        }
            .l(m8.a_2.b())
            // Falls back to the original bitmap if blurring fails.
            .h(
                d_2<Throwable, i_2<Bitmap>> {
                    i_2.e(
                        bitmap
                    )
                }
            )
            .g(b_2.c())
            .i(BlurredBitmapConsumer(onBlurred))
    }

    /**
     * Casts each emitted value to Bitmap before handing it on.
     */
    class BlurredBitmapConsumer<T>(
        private val onBlurred: l_2<Bitmap?, Unit>
    ) : c_2<T> {
        override fun c(t: T) {
            t as Bitmap
            onBlurred.invoke(t)
        }
    }

    companion object {
        fun blurBitmap(activity: Activity, bitmap: Bitmap, radius: Int, emitter: j_2<Bitmap>) {
            val blurredBitmap = BlurHelper(activity.application).blur(bitmap, radius)
            emitter.onSuccess(blurredBitmap)
        }
    }
}
