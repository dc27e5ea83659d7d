package xyz.dramenia.network

import com.android.volley.Response
import feedback.shared.sdk.api.network.entities.CheckAttributesResponse

/** Sends the event's attributes for the service to check against the campaign's rules. */
class CheckAttributesRequest(
    attributes: List<Any>,
    url: UrlBuilder.UrlTemplate,
    listener: Response.Listener<CheckAttributesResponse>,
    errorListener: Response.ErrorListener,
) : PostRequest<CheckAttributesResponse>(
    url,
    mapOf("attributes" to attributes),
    CheckAttributesResponse::class.java,
    listener,
    errorListener
)
