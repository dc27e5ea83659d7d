/*
 * On each call, returns the app-private SharedPreferences named feedback_sdk_settings, opened
 * through the application.
 */
package feedback.ui

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

internal class SettingsPreferencesProvider(
    application: Application
) : () -> SharedPreferences {

    private val context: Context = application

    override fun invoke(): SharedPreferences {
        return context.getSharedPreferences("feedback_sdk_settings", Context.MODE_PRIVATE)
    }

}
