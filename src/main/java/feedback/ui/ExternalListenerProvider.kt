/*
 * Both listeners may be null; analyticsLogger() returns the stored one unchanged.
 */
package feedback.ui

/** The app's listeners that the SDK reports to: analytics events and log lines. */
class ExternalListenerProvider(
    private val analytics: AnalyticsLogger?,
    val logger: StringCallback?,
) {
    fun analyticsLogger(): AnalyticsLogger? = analytics
}
