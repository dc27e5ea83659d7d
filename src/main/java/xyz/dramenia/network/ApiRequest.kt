/*
 * Turns a reply's raw bytes into the typed object the listener receives; any failure while
 * decoding reaches the error listener as a ParseError instead.
 */
package xyz.dramenia.network

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import java.nio.charset.Charset

/**
 * A request to the survey service whose JSON reply is read by the SDK's Gson into [responseClass].
 */
open class ApiRequest<T>(
    method: Int,
    url: String,
    private val responseClass: Class<*>,
    private val listener: Response.Listener<T>?,
    errorListener: Response.ErrorListener,
) : Request<T>(method, url, errorListener) {

    @Suppress("UNCHECKED_CAST")
    override fun parseNetworkResponse(response: NetworkResponse): Response<T> =
        try {
            // The charset comes from the Content-Type header, with UTF-8 when none is named. Gson
            // is fetched through SdkHolder, so a reply parsed before the component is set fails
            // here as a ParseError.
            val json = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
            Response.success(
                SdkHolder.SdkAccessor.sdkComponent.gson.fromJson(json, responseClass) as T,
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: Exception) {
            Response.error(ParseError(e))
        }

    override fun deliverResponse(response: T) {
        listener?.onResponse(response)
    }
}
