package ru.bravilor.appconfig

/**
 * for app-wide methods
 */
interface AppTools {

    /**
     * Tells callers whether the developer menu may be shown.
     */
    fun isDevMenuAvailable(): Boolean

}
