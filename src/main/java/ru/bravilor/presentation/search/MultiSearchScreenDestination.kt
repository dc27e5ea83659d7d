package ru.bravilor.presentation.search

import ru.bravilor.presentation.ext.Destination

/**
 * Search by object, area or subway; it takes no arguments.
 */
object MultiSearchScreenDestination : Destination(route = "multiSearchScreenDestination")
