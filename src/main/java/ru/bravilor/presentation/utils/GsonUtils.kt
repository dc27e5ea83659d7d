/*
 * Holds shared Gson instances, each built lazily on first access, and reads classpath resources as
 * text. requestGson writes null fields explicitly. gsonExcludeNulls omits them and backs
 * ExcludeNullablesTypeAdapterFactory. The two configured instances share one date pattern.
 */
package ru.bravilor.presentation.utils

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException

@Keep
object GsonUtils {
    val gson by lazy { Gson() }

    val requestGson by lazy {
        GsonBuilder()
            .serializeNulls()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'")
            .create()
    }

    val gsonExcludeNulls by lazy {
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss'.'SSS'Z'")
            .create()
    }

    /**
     * Returns the resource decoded as UTF-8. It returns null when the resource is not found or
     * reading fails. The finally block closes the stream in every case.
     */
    fun readString(fileName: String): String? {
        val inputStream = javaClass.classLoader?.getResourceAsStream(fileName)
        var json: String? = null
        try {
            // The whole stream is read to its end.
            val buffer = inputStream?.readBytes()
            buffer?.let {
                json =
                    String(it, Charsets.UTF_8)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return json
    }
}
