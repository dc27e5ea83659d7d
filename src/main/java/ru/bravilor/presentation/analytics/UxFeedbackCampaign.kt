/*
 * Starts UX feedback campaigns through UxFeedbackSdk. Each UxFeedbackEvent supplies the event
 * name, and startCampaign attaches one attribute saying whether the user is logged in. That login
 * flag comes from preferences that Koin resolves on first use of the object.
 */
package ru.bravilor.presentation.analytics

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import feedback.UxFeedbackSdk
import feedback.data.MapSource
import ru.bravilor.data.local.preferences.SharedPreferencesHelper

object UxFeedbackCampaign: KoinComponent {
    /**
     * This is resolved by Koin when the object is first touched, so Koin must already be started
     * before any campaign call.
     */
    internal val preferences: SharedPreferencesHelper = get()

    /**
     * These are text values sent as the attribute, not booleans.
     */
    const val YES = "да"
    const val NO = "нет"

    const val IS_LOGGED_IN_LABEL = "Авторизован"

    /**
     * The eventName string is what reaches the SDK, so renaming a constant is harmless but editing
     * its string changes the event sent.
     */
    enum class UxFeedbackEvent(val eventName: String) {
        MAIN_SCREEN_OPEN("main_Open"),
        MAIN_SEARCH_CLICK("main_btn_Search"),

        BUILDING_OPEN("building_Open"),
        FLAT_OPEN("flat_Open"),
        RESERVE_FLAT_SUCCESS("event_Booking_Success"),

        CREDIT_SEND_REQUEST("page_mortgage_CreditPotential_btn_SendRequest"),
        CREDIT_SEND_RESULT("page_mortgage_CreditPotential_Successful"),

        PROFILE_OPEN("profile_Open")
    }
}

// The form the view models call: startCampaign(event).
@JvmName("startCampaignOf")
fun startCampaign(event: UxFeedbackCampaign.UxFeedbackEvent) = event.startCampaign()

fun UxFeedbackCampaign.UxFeedbackEvent.startCampaign() {
    // The attribute is read on each call, so it matches the login state at the moment the event
    // fires.
    val isUserLoggedIn = if (UxFeedbackCampaign.preferences.isLoggedIn) UxFeedbackCampaign.YES
    else UxFeedbackCampaign.NO
    val attributes = MapSource().put(
        UxFeedbackCampaign.IS_LOGGED_IN_LABEL, isUserLoggedIn
    )

    // Before the SDK is started there is no instance: the call is skipped and no campaign starts.
    UxFeedbackSdk.instance()?.trackEvent(eventName, attributes)
}
