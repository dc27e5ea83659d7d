/*
 * Reports analytics events to YandexMetrica with a common set of user attributes read from
 * Analytics.preferences. When the dev menu is available, it also logs each event and adds a
 * timestamped copy to Analytics.latestEvents. The top-level wrappers forward to the extension
 * functions. track merges the caller's params into the attributes, and trackError adds one error
 * code.
 */
package ru.bravilor.presentation.analytics

import android.util.Log
import com.yandex.metrica.YandexMetrica
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.bravilor.MainApplication

// The forms the view models call: track(event, params) and trackError(event, value).
@JvmName("trackEvent")
fun track(event: Analytics.AnalyticsEvent, params: Map<String, String>? = null) = event.track(params)

@JvmName("trackErrorEvent")
fun trackError(event: Analytics.AnalyticsEvent, value: String? = null) = event.trackError(value)

fun Analytics.AnalyticsEvent.track(params: Map<String, String>? = null) {
    val map = mutableMapOf<String, Any?>()
    // The attributes are rebuilt from preferences on every call, so a change in login state shows
    // in the next event.
    map["privilege_status"] = Analytics.preferences.getPrivilegeStatus().toString()
    if (Analytics.preferences.isLoggedIn) {
        // ProfileID is added only for a logged-in user, so a logged-out event lacks this key
        // rather than carrying an empty value.
        map["ProfileID"] = Analytics.preferences.getLkId().toString()
    }
    // TestVersion is the only Boolean among the shared values, which is why the map holds Any? and
    // not String.
    map["TestVersion"] = false
    map["LoginUser"] = Analytics.preferences.isLoggedIn.toString()
    // RegisteredUser is true whenever a register token is stored, whatever the login state.
    map["RegisteredUser"] = (Analytics.preferences.getRegisterToken() != null).toString()
    // In Map plus, the right side wins, so a caller key that matches a shared key replaces its
    // value.
    val resultParams = if (params != null) map + params else map
    YandexMetrica.reportEvent(eventName, resultParams)
    if (MainApplication.appTools.isDevMenuAvailable()) {
        var strEvent = "YandexMetrica Event: $eventName"
        strEvent += "\n params = $resultParams"
        Log.d("pn_analytics", strEvent)
        val date = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss", Locale.getDefault()).format(
            Date(System.currentTimeMillis())
        )
        val message = "$date\n$strEvent"
        Analytics.latestEvents.add(message)
    }

}

fun Analytics.AnalyticsEvent.trackError(code: String? = null) {
    val map = mutableMapOf<String, Any?>()
    map["privilege_status"] = Analytics.preferences.getPrivilegeStatus().toString()
    if (Analytics.preferences.isLoggedIn) {
        map["ProfileID"] = Analytics.preferences.getLkId().toString()
    }
    map["TestVersion"] = false
    map["LoginUser"] = Analytics.preferences.isLoggedIn.toString()
    map["RegisteredUser"] = (Analytics.preferences.getRegisterToken() != null).toString()
    if (code != null) {
        // A null code sends only the shared attributes, while a non-null code adds exactly one
        // key.
        val resultParams = map + mapOf("Код ошибки" to code)
        YandexMetrica.reportEvent(eventName, resultParams)
    } else {
        YandexMetrica.reportEvent(eventName, map)
    }

    if (MainApplication.appTools.isDevMenuAvailable()) {
        var strEvent = "YandexMetrica Event: $eventName"
        if (code != null) {
            // The debug text shows only the error code, not the shared attributes that track
            // prints.
            strEvent += "\n params = Код ошибки : $code"
        }
        Log.d("pn_analytics", strEvent)
        val date = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss", Locale.getDefault()).format(
            Date(System.currentTimeMillis())
        )
        val message = "$date\n$strEvent"
        Analytics.latestEvents.add(message)
    }
}
