package ru.bravilor.presentation.search

import ru.bravilor.presentation.ext.Destination

/**
 * Bottom sheet that asks for a call back; it takes no arguments.
 */
object RequireCallScreenDestination : Destination(route = "requireCallScreenDestination")
