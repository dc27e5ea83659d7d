/*
 * Bundles a capture's mode with its preview bitmap and raw image bytes.
 */
package feedback.ui

import android.graphics.Bitmap

data class ImageData(val from: CaptureMode, val preview: Bitmap, val image: ByteArray)
