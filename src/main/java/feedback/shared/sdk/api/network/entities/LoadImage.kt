/*
 * Pairs an image URL with a decoded bitmap that may be null.
 */
package feedback.shared.sdk.api.network.entities

import android.graphics.Bitmap

data class LoadImage(
    val url: String,
    val bitmap: Bitmap?
)
