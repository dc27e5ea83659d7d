/*
 * Sends a GET to the built template URL, always passing GetCampaignsResponse::class.java to
 * ApiRequest, whatever the type argument T is.
 */
package xyz.dramenia.network

import com.android.volley.Request
import com.android.volley.Response
import feedback.shared.sdk.api.network.entities.GetCampaignsResponse

class GetCampaignsRequest<T>(
    url: UrlBuilder.UrlTemplate,
    listener: Response.Listener<T>?,
    errorListener: Response.ErrorListener,
) : ApiRequest<T>(
    Request.Method.GET,
    url.build(),
    GetCampaignsResponse::class.java,
    listener,
    errorListener
)
