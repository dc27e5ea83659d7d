package ru.bravilor.presentation.search

import ru.bravilor.presentation.ext.Destination

/**
 * Bottom sheet listing the saved searches; it takes no arguments.
 */
object SavedSearchesDestination : Destination(route = "savedSearchesDestination")
