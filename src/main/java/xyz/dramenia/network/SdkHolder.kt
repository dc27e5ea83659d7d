/*
 * Global slot: reading sdkComponent before FeedbackSdk assigns it throws, and every new
 * FeedbackSdk overwrites it.
 */
package xyz.dramenia.network

import feedback.ui.AppComponent

/** Holds the SDK's component once it is built, for the classes that Dagger does not reach. */
object SdkHolder {
    object SdkAccessor {
        lateinit var sdkComponent: AppComponent

        fun appComponent(): AppComponent = sdkComponent
    }
}
