/*
 * Singleton Destination for the settings screen, identified by the string "settingsScreen".
 */
package ru.bravilor.presentation.profile

import ru.bravilor.presentation.ext.Destination

object SettingsScreenDestination : Destination("settingsScreen")
