// Stand-in for the Yandex AppMetrica API (com.yandex.android:mobmetricalib); it is NOT AppMetrica and sends
// nothing. The served 3.16.2 lacks members that the app calls (YandexMetricaConfig.Builder.withUserProfileID,
// DoNotInline), so these plain classes take its place and keep what they were sent, for a test to read.
package com.yandex.metrica

import android.app.Activity
import android.app.Application
import android.content.Context
import com.yandex.metrica.profile.UserProfile

/** Keeps the class in a shrunk build; here a plain marker. */
@Retention(AnnotationRetention.BINARY)
annotation class DoNotInline

class YandexMetricaConfig private constructor(val apiKey: String, val userProfileID: String?) {
    class Builder internal constructor(private val apiKey: String) {
        private var userProfileID: String? = null
        fun withUserProfileID(userProfileID: String?) = apply { this.userProfileID = userProfileID }
        fun build() = YandexMetricaConfig(apiKey, userProfileID)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}

object YandexMetrica {
    /** What the app reported, oldest first. */
    class Error(val message: String, val details: String?, val error: Throwable?)

    var config: YandexMetricaConfig? = null
        private set
    var userProfileID: String? = null
        private set
    var resumedActivity: Activity? = null
        private set
    val events = mutableListOf<Pair<String, Any?>>()
    val errors = mutableListOf<Error>()
    val userProfiles = mutableListOf<UserProfile>()

    @JvmStatic
    fun activate(context: Context, config: YandexMetricaConfig) {
        this.config = config
        userProfileID = config.userProfileID
    }

    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {}

    @JvmStatic
    fun resumeSession(activity: Activity) {
        resumedActivity = activity
    }

    @JvmStatic
    fun pauseSession(activity: Activity) {
        if (resumedActivity === activity) resumedActivity = null
    }

    @JvmStatic
    fun reportEvent(eventName: String) {
        events += eventName to null
    }

    @JvmStatic
    fun reportEvent(eventName: String, jsonValue: String?) {
        events += eventName to jsonValue
    }

    @JvmStatic
    fun reportEvent(eventName: String, attributes: Map<String, Any?>?) {
        events += eventName to attributes
    }

    @JvmStatic
    fun reportError(message: String, details: String?) {
        errors += Error(message, details, null)
    }

    @JvmStatic
    fun reportError(message: String, details: String?, error: Throwable?) {
        errors += Error(message, details, error)
    }

    @JvmStatic
    fun setUserProfileID(userProfileID: String?) {
        this.userProfileID = userProfileID
    }

    @JvmStatic
    fun reportUserProfile(profile: UserProfile) {
        userProfiles += profile
    }
}
