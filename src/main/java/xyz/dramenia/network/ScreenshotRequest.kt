package xyz.dramenia.network

import com.android.volley.Response
import feedback.shared.sdk.api.network.entities.PostScreenshotResponse
import feedback.shared.sdk.api.network.entities.ScreenshotResult

/** Uploads one screenshot (file name and base64 data) attached to an answer. */
class ScreenshotRequest(
    screenshotResult: ScreenshotResult,
    url: UrlBuilder.UrlTemplate,
    listener: Response.Listener<PostScreenshotResponse>,
    errorListener: Response.ErrorListener,
) : PostRequest<PostScreenshotResponse>(
    url,
    screenshotResult,
    PostScreenshotResponse::class.java,
    listener,
    errorListener
)
