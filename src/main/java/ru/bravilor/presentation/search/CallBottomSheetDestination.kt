/*
 * Declares the call bottom sheet destination, identified only by its route string.
 */
package ru.bravilor.presentation.search

import ru.bravilor.presentation.ext.Destination

object CallBottomSheetDestination : Destination(route = "callBottomSheetDestination")
