/*
 * Builds data URI strings of the form "data:<mime>;base64,<payload>" from bitmaps or from URIs,
 * with FileUtil producing the payload. The bitmap variants recycle the bitmap once encoding is
 * over, so callers must not use it afterwards. The URI variants read through the context's
 * ContentResolver and take the MIME type from getMimeType. An IOException becomes a null result
 * instead of propagating.
 */
package ru.bravilor.presentation.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.IOException
import java.util.Locale

object Base64Utils {
    /**
     * A content URI with a context asks the ContentResolver for its type. Any other URI has its
     * extension taken from the URI string and looked up, lowercased, in MimeTypeMap.
     */
    private fun getMimeType(context: Context?, uri: Uri): String? = if (ContentResolver.SCHEME_CONTENT == uri.scheme && context != null) {
        context.contentResolver.getType(uri)
    } else {
        MimeTypeMap.getFileExtensionFromUrl(uri.toString())!!
            .run { MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowercase(Locale.getDefault())) }
    }

    /**
     * The also block runs after the try, so the bitmap is recycled on success and on failure. A
     * null bitmap returns null and nothing is recycled.
     */
    fun bitmapToBase64(bitmap: Bitmap?) = bitmap?.run {
        (try {
            "data:image/jpeg;base64,${FileUtil.convert(bitmap)}"
        } catch (e: IOException) {
            // an encoding failure yields null
            null
        }).also { recycle() }
    }

    /**
     * Works like bitmapToBase64, but encodes through convertToPNG and labels the payload
     * image/png.
     */
    fun bitmapToBase64PNG(bitmap: Bitmap?) = bitmap?.run {
        (try {
            "data:image/png;base64,${FileUtil.convertToPNG(bitmap)}"
        } catch (e: IOException) {
            // an encoding failure yields null
            null
        }).also { recycle() }
    }

    /**
     * A null context returns null without opening the URI.
     */
    fun uriToBase64(context: Context?, uri: Uri) = context?.let {
        try {
            val stream = it.contentResolver.openInputStream(uri)
            "data:${getMimeType(it, uri)};base64,${FileUtil.convert(stream)}"
        } catch (e: IOException) {
            // a read failure yields null
            null
        }
    }

    /** @return pair of base64 data URI and the raw bytes it was built from */
    fun uriToBase64AndSize(context: Context?, uri: Uri): Pair<String?, ByteArray?> {
        // Both halves are null when the context is missing or reading fails. If only the encoding
        // fails, first is null and second still holds the bytes.
        if (context == null) return Pair(first = null, second = null)
        val bytes = try {
            FileUtil.getBytes(context.contentResolver.openInputStream(uri))
        } catch (e: IOException) {
            return Pair(first = null, second = null)
        }
        return Pair(
            first = try {
                "data:${getMimeType(context, uri)};base64,${FileUtil.convert(bytes)}"
            } catch (e: IOException) {
                null
            },
            second = bytes
        )
    }
}
