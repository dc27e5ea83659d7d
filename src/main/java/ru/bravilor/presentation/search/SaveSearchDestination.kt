package ru.bravilor.presentation.search

import ru.bravilor.presentation.ext.Destination

/**
 * Bottom sheet that saves the current search; it takes no arguments.
 */
object SaveSearchDestination : Destination(route = "saveSearchDestination")
