/*
 * Injection fills this holder with the SDK's stored preferences.
 */
package xyz.dramenia.network

import feedback.ui.FeedbackPreferences

/** Gets the SDK's stored settings. */
open class ServiceTarget {
    lateinit var storageHelper: FeedbackPreferences
}
