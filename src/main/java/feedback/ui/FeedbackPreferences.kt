/*
 * Stores feedback values in a SharedPreferences instance that SettingsPreferencesProvider creates
 * on first access. Every write uses apply(), which updates memory at once and persists to disk in
 * the background.
 */
package feedback.ui

import android.app.Application
import android.content.SharedPreferences
import org.joda.time.DateTime

class FeedbackPreferences(
    applicationContext: Application,
    private val settings: FeedbackConfig
) {

    val preferences: SharedPreferences by lazy(SettingsPreferencesProvider(applicationContext))

    fun contains(key: String): Boolean = preferences.contains(key)

    /**
     * Absent keys and stored nulls both read as an empty string, so use contains to tell them
     * apart.
     */
    fun getValue(key: String): String = preferences.getString(key, "") ?: ""

    fun removeValue(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun saveStartTimer(value: DateTime) {
        preferences.edit()
            .putLong("FEEDBACK_START_GLOBAL_TIMER", value.millis)
            .apply()
    }
}
