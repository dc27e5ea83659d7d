/*
 * Decodes URL-safe Base64 text without padding or line breaks into bytes.
 */
package feedback.ui

import android.util.Base64

fun String.decodeUrlBase64(): ByteArray {
    return Base64.decode(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
