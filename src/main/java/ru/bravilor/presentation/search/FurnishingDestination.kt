/*
 * Declares the furnishing destination with route "furnishingDestination" and no arguments.
 */
package ru.bravilor.presentation.search

import ru.bravilor.presentation.ext.Destination

object FurnishingDestination : Destination(
    route = "furnishingDestination"
)
