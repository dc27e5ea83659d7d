/*
 * Shrinks a captured bitmap so its longer side is at most 1024 pixels. It encodes the result as
 * WEBP at quality 100. It then passes the callback an ImageData holding TAKE mode, the unscaled
 * snapshot and the encoded bytes.
 */
package feedback.ui

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

internal class BitmapCompressor(private val callback: ((ImageData) -> Unit)) : ((Bitmap) -> Unit) {
    override fun invoke(snapshot: Bitmap) {
        val captureMode = CaptureMode.TAKE
        val stream = ByteArrayOutputStream()
        // For example, 2048x1536 gives a ratio of 2.0 and a 1024x768 copy; with a longer side of
        // 1024 or less the ratio is not above 1 and the snapshot itself is encoded.
        val ratioMax: Float = maxOf(snapshot.width, snapshot.height) / 1024f
        val shrinkedBitmap: Bitmap = run {
            if (ratioMax > 1) {
                Bitmap.createScaledBitmap(
                    snapshot,
                    (snapshot.width / ratioMax).toInt(),
                    (snapshot.height / ratioMax).toInt(),
                    true
                )
            } else {
                snapshot
            }
        }
        shrinkedBitmap.compress(Bitmap.CompressFormat.WEBP, 100, stream)
        val byteArray: ByteArray = stream.toByteArray()
        val bitmapResult = ImageData(
            captureMode,
            snapshot,
            byteArray
        )
        callback(bitmapResult)
    }
}
