/*
 * A base for fields tied to a Privacy value. Subclasses supply refresh, validity and consent
 * checks. savePrivacyId stores non-empty data under "privacyId" only when consent is given, and
 * sharedPrefApi must be assigned first.
 */
package feedback.ui

import feedback.shared.sdk.api.network.entities.Privacy

abstract class PrivacyAwareField(val privacy: Privacy) {

    lateinit var sharedPrefApi: FeedbackPreferences

    abstract fun refresh()

    abstract fun isValid(): Boolean
    abstract fun hasConsent(): Boolean

    open fun savePrivacyId(data: String) {
        if (hasConsent() && data.isNotEmpty()) {
            sharedPrefApi.putString("privacyId", data)
        }
    }
}
