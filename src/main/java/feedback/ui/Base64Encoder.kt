@file:JvmName("Base64Encoder")

package feedback.ui

import android.util.Base64

/** URL-safe Base64 without padding or line breaks. */
fun ByteArray.encodeBase64(): String =
   String(Base64.encode(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
