/*
 * Wraps each backend call (visits, answers, screenshot, campaign list, attribute check) in an
 * RxJava Single that sends nothing until subscribed, and each subscription enqueues a fresh
 * request. On subscription, a companion helper builds the URL from urlBuilder's base URL and API
 * version, creates a Volley request and adds it to the shared requestQueue. The Volley listeners
 * pass the outcome to matching success or error helpers, which emit only if the subscriber has not
 * disposed. applicationContext, settings and urlBuilder are lateinit and must be assigned before
 * any Single is subscribed.
 */
package xyz.dramenia.network

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley
import io.reactivex.Single
import io.reactivex.SingleEmitter
import android.content.Context
import feedback.shared.sdk.api.network.entities.CampaignPagesResult
import feedback.shared.sdk.api.network.entities.CheckAttributesResponse
import feedback.shared.sdk.api.network.entities.GetCampaignsResponse
import feedback.shared.sdk.api.network.entities.PostCampaignAnswersRequest
import feedback.shared.sdk.api.network.entities.PostCampaignAnswersResponse
import feedback.shared.sdk.api.network.entities.PostScreenshotResponse
import feedback.shared.sdk.api.network.entities.PostVisitsRequest
import feedback.shared.sdk.api.network.entities.PostVisitsResponse
import feedback.shared.sdk.api.network.entities.ScreenshotResult
import feedback.ui.ApiEndpoint
import feedback.ui.DefaultStack
import feedback.ui.FeedbackConfig
import feedback.ui.UriParamsAppender
import java.util.Locale

class CampaignClient {

    /**
     * Because the request is enqueued inside Single.create, subscribing twice posts the visit
     * count twice.
     */
    fun postVisits(visits: Int) =
        Single.create<PostVisitsResponse> { emitter ->
            Companion.doPostVisits(this, visits, emitter)
        }

    fun postAnswers(pagesResult: CampaignPagesResult) =
        Single.create<PostCampaignAnswersResponse> { emitter ->
            doPostAnswers(this, pagesResult, emitter)
        }

    fun postScreenshot(screenshotResult: ScreenshotResult) =
        Single.create<PostScreenshotResponse> { emitter ->
            doPostScreenshot(screenshotResult, this, emitter)
        }

    fun getCampaigns(appId: String) =
        Single.create<GetCampaignsResponse> { emitter ->
            doGetCampaigns(this, appId, emitter)
        }

    /**
     * The attributes list is captured by reference, not copied, so the request is built from
     * whatever the list holds when the Single is subscribed.
     */
    fun checkAttributes(appId: String, campaignId: Int, attributes: ArrayList<Any>): Single<CheckAttributesResponse> {
        val attrs = attributes
        return Single.create<CheckAttributesResponse> { emitter ->
            doCheckAttributes(attrs, this, appId, campaignId, emitter)
        }
    }

    /**
     * Built once, on first access, under Kotlin's default synchronized lazy. It reads
     * applicationContext, so touching it before that field is set throws, and because lazy does
     * not cache a failed initializer the next access tries again.
     */
    val requestQueue: RequestQueue by lazy {
        // DefaultStack goes into Volley's HurlStack constructor slot for the SSL socket factory.
        // If constructing either one throws, the queue falls back to a plain HurlStack.
        val stack = try {
            HurlStack(null, DefaultStack())
        } catch (ex: Exception) {
            HurlStack() // fall back to the default stack
        }
        Volley.newRequestQueue(applicationContext, stack)
    }

    /**
     * Used to build the request queue and to derive the uid sent with the campaign list request.
     */
    lateinit var applicationContext: Context

    /**
     * Only isEnabled is read here, sent as the {debug} value of the attribute check.
     */
    lateinit var settings: FeedbackConfig

    /**
     * Supplies baseUrl and apiVersion to every endpoint URL built below.
     */
    lateinit var urlBuilder: UrlBuilder

    private companion object {

        /**
         * fillInStackTrace returns the same VolleyError with its stack reset to this call site.
         * The disposal check matters because RxJava 2 sends an onError to a disposed emitter to
         * the global RxJavaPlugins error handler instead of dropping it.
         */
        private fun checkAttributesError(emitter: SingleEmitter<*>, error: VolleyError) {
            if (!emitter.isDisposed) {
                emitter.onError(error.fillInStackTrace())
            }
        }

        /**
         * Same as the other error helpers, but typed to the campaign list emitter.
         */
        private fun campaignsError(emitter: SingleEmitter<GetCampaignsResponse>, error: VolleyError) {
            if (!emitter.isDisposed) {
                emitter.onError(error.fillInStackTrace())
            }
        }

        private fun postAnswersError(emitter: SingleEmitter<*>, error: VolleyError) {
            if (!emitter.isDisposed) {
                emitter.onError(error.fillInStackTrace())
            }
        }

        private fun postScreenshotError(emitter: SingleEmitter<*>, error: VolleyError) {
            if (!emitter.isDisposed) {
                emitter.onError(error.fillInStackTrace())
            }
        }

        private fun postVisitsError(emitter: SingleEmitter<*>, error: VolleyError) {
            if (!emitter.isDisposed) {
                emitter.onError(error.fillInStackTrace())
            }
        }

        /**
         * After disposal onSuccess would be dropped anyway, so the check only skips work that has
         * no receiver.
         */
        private fun checkAttributesSuccess(
            emitter: SingleEmitter<CheckAttributesResponse>,
            response: CheckAttributesResponse
        ) {
            if (!emitter.isDisposed) {
                emitter.onSuccess(response)
            }
        }

        private fun campaignsSuccess(
            emitter: SingleEmitter<GetCampaignsResponse>,
            response: GetCampaignsResponse,
        ) {
            if (!emitter.isDisposed) {
                emitter.onSuccess(response)
            }
        }

        private fun postAnswersSuccess(
            emitter: SingleEmitter<PostCampaignAnswersResponse>,
            response: PostCampaignAnswersResponse
        ) {
            if (!emitter.isDisposed) {
                emitter.onSuccess(response)
            }
        }

        private fun postScreenshotSuccess(
            emitter: SingleEmitter<PostScreenshotResponse>,
            response: PostScreenshotResponse,
        ) {
            if (!emitter.isDisposed) {
                // the server response is ignored; a fixed "ok" result is emitted
                emitter.onSuccess(PostScreenshotResponse("ok"))
            }
        }

        private fun postVisitsSuccess(emitter: SingleEmitter<PostVisitsResponse>, response: PostVisitsResponse) {
            if (!emitter.isDisposed) {
                emitter.onSuccess(response)
            }
        }

        private fun doPostScreenshot(
            screenshotResult: ScreenshotResult,
            client: CampaignClient,
            emitter: SingleEmitter<PostScreenshotResponse>,
        ) {
            val builder = client.urlBuilder
            // The screenshot endpoint takes only the API version, and the ScreenshotRequest
            // carries the whole ScreenshotResult.
            val url = UrlBuilder.UrlTemplate(builder.baseUrl, ApiEndpoint.POST_SCREENSHOTS).withParam("{apiVersion}", builder.apiVersion)
            val request = ScreenshotRequest(
                screenshotResult,
                url,
                Response.Listener { response -> postScreenshotSuccess(emitter, response) },
                Response.ErrorListener { error -> postScreenshotError(emitter, error) })
            client.requestQueue.add(request)
        }

        private fun doCheckAttributes(
            attributes: List<Any>,
            client: CampaignClient,
            appId: String,
            campaignId: Int,
            emitter: SingleEmitter<CheckAttributesResponse>
        ) {
            val builder = client.urlBuilder
            // Four values are filled in here. For example, campaignId 42 becomes "42", and
            // settings.isEnabled becomes "true" or "false".
            val url = UrlBuilder.UrlTemplate(builder.baseUrl, ApiEndpoint.CHECK_ATTRIBUTES)
                .withParam("{apiVersion}", builder.apiVersion)
                .withParam("{appId}", appId)
                .withParam("{campaignId}", campaignId.toString())
                .withParam("{debug}", client.settings.isEnabled.toString())
            // The success listener receives an already typed CheckAttributesResponse, so no
            // conversion happens in this class.
            val request = CheckAttributesRequest(
                attributes,
                url,
                Response.Listener { response ->
                    checkAttributesSuccess(
                        emitter,
                        response
                    )
                },
                Response.ErrorListener { error ->
                    checkAttributesError(emitter, error)
                }
            )
            client.requestQueue.add(request)
        }

        /**
         * The visit count becomes the body of a generic PostRequest, which is told to produce a
         * PostVisitsResponse.
         */
        private fun doPostVisits(client: CampaignClient, visits: Int, emitter: SingleEmitter<PostVisitsResponse>) {
            val builder = client.urlBuilder
            val url = UrlBuilder.UrlTemplate(builder.baseUrl, ApiEndpoint.POST_VISITS).withParam("{apiVersion}", builder.apiVersion)
            val request = PostRequest(
                url,
                PostVisitsRequest(visits),
                PostVisitsResponse::class.java,
                Response.Listener { response -> postVisitsSuccess(emitter, response) },
                Response.ErrorListener { error -> postVisitsError(emitter, error) })
            client.requestQueue.add(request)
        }

        private fun doPostAnswers(
            client: CampaignClient,
            pagesResult: CampaignPagesResult,
            emitter: SingleEmitter<PostCampaignAnswersResponse>,
        ) {
            val builder = client.urlBuilder
            val url = UrlBuilder.UrlTemplate(builder.baseUrl, ApiEndpoint.POST_ANSWERS)
                .withParam("{apiVersion}", builder.apiVersion)
                .withParam("{projectId}", pagesResult.projectId.toString())
            val request = PostRequest(
                url,
                PostCampaignAnswersRequest(pagesResult),
                PostCampaignAnswersResponse::class.java,
                Response.Listener { response -> postAnswersSuccess(emitter, response) },
                Response.ErrorListener { error -> postAnswersError(emitter, error) })
            client.requestQueue.add(request)
        }

        private fun doGetCampaigns(client: CampaignClient, appId: String, emitter: SingleEmitter<GetCampaignsResponse>) {
            val builder = client.urlBuilder
            // The uid and the language tag are read when the Single is subscribed, not when
            // getCampaigns is called. A default locale of English in the US gives "en-US".
            val url = UrlBuilder.UrlTemplate(builder.baseUrl, ApiEndpoint.GET_CAMPAIGNS)
                .withParam("{apiVersion}", builder.apiVersion)
                .withParam("{appId}", appId)
                .withParam("{uid}", UriParamsAppender.uid(client.applicationContext))
                .withParam("{language}", Locale.getDefault().toLanguageTag())
            // The type argument must match the emitter's type, because GetCampaignsRequest always
            // hands ApiRequest the GetCampaignsResponse class.
            val request = GetCampaignsRequest<GetCampaignsResponse>(
                url,
                Response.Listener { response -> campaignsSuccess(emitter, response) },
                Response.ErrorListener { error -> campaignsError(emitter, error) }
            )
            // Volley delivers listener callbacks on the main thread by default, so each Single
            // emits there unless the caller adds observeOn.
            client.requestQueue.add(request)
        }
    }

}
