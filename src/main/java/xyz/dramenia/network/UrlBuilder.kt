/*
 * Joins a base URL with endpoint paths. baseUrl is read from system properties once per instance,
 * so changing the property later does not affect an existing builder.
 */
package xyz.dramenia.network

import android.net.Uri
import feedback.ui.ApiEndpoint
import feedback.ui.FeedbackConfig

/**
 * Builds the survey service's URLs from the endpoint templates. The base URL is read from the
 * system property [BASE_URL_PROPERTY]; without it the service's own address is used.
 */
class UrlBuilder(val config: FeedbackConfig) {

    val baseUrl: String = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)

    val apiVersion: String = API_VERSION

    class UrlTemplate(private val baseUrl: String, endpoint: ApiEndpoint) {
        private var path: String = endpoint.template

        /** Puts the value, URL-encoded, in place of the placeholder (e.g. "{appId}"). */
        fun withParam(placeholder: String, value: String): UrlTemplate {
            // Replaces every occurrence and returns the same mutated template, so calls chain; a
            // value a b becomes a%20b.
            path = path.replace(placeholder, Uri.encode(value))
            return this
        }

        /**
         * Trailing slashes on the base are dropped first, so base x/ with path /apps gives x/apps.
         */
        fun build(): String = baseUrl.trimEnd('/') + path
    }

    companion object {
        const val BASE_URL_PROPERTY = "feedback.baseUrl"
        const val DEFAULT_BASE_URL = "https://public-api.surveykit.example"
        const val API_VERSION = "1"
    }
}
