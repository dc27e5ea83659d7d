/*
 * Blurs a screenshot bitmap off the main thread and hands the result to a callback on the main
 * thread. Invoking the object calls blur. blur wraps blurBitmap in a Single that runs on the io
 * scheduler, falls back to the input bitmap on any error, and delivers the result through
 * BlurredBitmapConsumer.
 */
package feedback.ui

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import android.app.Activity
import android.graphics.Bitmap

class BlurredScreenshotTaker(
    private val radius: Int,
    private val activity: Activity,
    private val onBlurred: (Bitmap?) -> Unit,
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        blur(bitmap)
    }

    fun blur(bitmap: Bitmap) {
        // The check uses both sides, so null is reported only when height and width are both zero
        // or less; a bitmap with just one non-positive side still goes to blurBitmap.
        if (bitmap.height <= 0 && bitmap.width <= 0) {
            onBlurred.invoke(null)
            return
        }
        // Blurring runs on the scheduler given to subscribeOn, and the result is delivered on the one
        // given to observeOn.
        Single.create { emitter: SingleEmitter<Bitmap> ->
            blurBitmap(
                activity, bitmap, radius,
                emitter
            )
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            // Falls back to the original bitmap if blurring fails.
            .onErrorResumeNext(
                Function<Throwable, Single<Bitmap>> {
                    Single.just(
                        bitmap
                    )
                }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BlurredBitmapConsumer(onBlurred))
    }

    class BlurredBitmapConsumer<T>(
        private val onBlurred: (Bitmap?) -> Unit
    ) : Consumer<T> {
        override fun accept(t: T) {
            // The cast throws if the item is not a Bitmap; the Single in blur only emits Bitmaps.
            t as Bitmap
            onBlurred.invoke(t)
        }
    }

    companion object {
        fun blurBitmap(activity: Activity, bitmap: Bitmap, radius: Int, emitter: SingleEmitter<Bitmap>) {
            // A new BlurHelper is built from the application for every call; an exception thrown
            // here inside Single.create becomes an error on the Single and so triggers the
            // fallback.
            val blurredBitmap = BlurHelper(activity.application).blur(bitmap, radius)
            emitter.onSuccess(blurredBitmap)
        }
    }
}
