/*
 * Adds a JSON body to ApiRequest: the URL template is built once at construction, and the body is
 * serialised with the SDK's Gson each time Volley asks for it.
 */
package xyz.dramenia.network

import com.android.volley.Request
import com.android.volley.Response

/** Posts [body] as JSON and reads the reply into [responseClass]. */
open class PostRequest<T>(
    url: UrlBuilder.UrlTemplate,
    private val body: Any,
    responseClass: Class<T>,
    listener: Response.Listener<T>?,
    errorListener: Response.ErrorListener,
) : ApiRequest<T>(Request.Method.POST, url.build(), responseClass, listener, errorListener) {

    override fun getBodyContentType(): String = "application/json; charset=utf-8"

    override fun getBody(): ByteArray =
        SdkHolder.SdkAccessor.sdkComponent.gson.toJson(body).toByteArray(Charsets.UTF_8)
}
