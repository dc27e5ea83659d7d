/*
 * Receives a validated signature as a PNG Base64 string and a Bitmap.
 */
package ru.bravilor.presentation.widgets.signature

import android.graphics.Bitmap

interface SignCallback {

    fun signatureFormed(signature: String?)

    fun signatureBitmap(signature: Bitmap?)
}
