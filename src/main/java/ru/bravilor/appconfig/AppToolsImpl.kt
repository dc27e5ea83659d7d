/*
 * Answers dev menu availability from a private flag initialised false.
 */
package ru.bravilor.appconfig

internal class AppToolsImpl : AppTools {

    private var isDevMenuAvailable = false

    override fun isDevMenuAvailable(): Boolean {
        return isDevMenuAvailable
    }
}
