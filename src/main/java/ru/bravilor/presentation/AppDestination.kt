/*
 * Declares a singleton Destination object built with the string "appDestination".
 */
package ru.bravilor.presentation

import ru.bravilor.presentation.ext.Destination

data object AppDestination : Destination("appDestination")
