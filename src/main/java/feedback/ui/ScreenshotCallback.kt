package feedback.ui

import android.graphics.Bitmap

/** Receives the screenshot that the screenshot dialog took. */
typealias ScreenshotCallback = (Bitmap) -> Unit
