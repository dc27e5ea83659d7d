/*
 * Each object passes a fixed route string to Destination, spelled as the object's name in lower
 * camel case. The objects hold no other state, so any code that refers to one of these screens
 * uses the same singleton and the same route.
 */
package ru.bravilor.presentation.search

import ru.bravilor.presentation.ext.Destination

/**
 * Destinations of the search tab: its start screen and the bottom sheets of the search filters.
 * None of them takes arguments.
 */
object SearchTab {
    /**
     * The start screen of the tab. Every other object here names one filter sheet.
     */
    object SearchScreenDestination : Destination(route = "searchScreenDestination")
    object ApartmentsChoiceDialogDestination : Destination(route = "apartmentsChoiceDialogDestination")
    object BalconyChoiceDialogDestination : Destination(route = "balconyChoiceDialogDestination")
    object BathroomChoiceDialogDestination : Destination(route = "bathroomChoiceDialogDestination")
    /**
     * The range-input sheets (ceilings here, kitchen area below) are declared the same way as the
     * choice sheets. Only their names tell the two kinds apart.
     */
    object CeilingsRangeInputDialogDestination : Destination(route = "ceilingsRangeInputDialogDestination")
    object CitiesChoiceDialogDestination : Destination(route = "citiesChoiceDialogDestination")
    object CompletionChoiceDialogDestination : Destination(route = "completionChoiceDialogDestination")
    object ConcessionChoiceDialogDestination : Destination(route = "concessionChoiceDialogDestination")
    object DecorationChoiceDialogDestination : Destination(route = "decorationChoiceDialogDestination")
    object FloorChoiceDialogDestination : Destination(route = "floorChoiceDialogDestination")
    object KitchenAreaRangeInputDialogDestination : Destination(route = "kitchenAreaRangeInputDialogDestination")
    object TimeToSubwayChoiceDialogDestination : Destination(route = "timeToSubwayChoiceDialogDestination")
    object UniqueChoiceDialogDestination : Destination(route = "uniqueChoiceDialogDestination")
}
