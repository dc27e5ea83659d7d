/*
 * Builds the floor dialog's UI data from two sources: the current floor bounds, turned into texts,
 * and the floor variants offered by the loaded filters. Each variant becomes one row, marked
 * selected when it appears in the current values.
 */
package ru.bravilor.presentation.search.dialog.floor.model

import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters

class FloorChoiceDialogUiMapperImpl : FloorChoiceDialogUiMapper {
    override fun mapToUi(
        filter: SearchFilters?,
        current: FiltersValues
    ): Pair<Pair<String, String>, List<FloorChoiceDialogItem>> {

        // A missing bound becomes an empty string rather than null.
        val fromTo = current.floorFrom?.toString().orEmpty() to
            current.floorTo?.toString().orEmpty()

        val currentSelections = current.floor ?: emptyList()

        // A null value anywhere in this chain yields an empty list. Selection is matched with the
        // variant's equals.
        val floorItems = filter
            ?.flats
            ?.floor
            ?.variants
            ?.map { variant ->
                FloorChoiceDialogItem(
                    title = variant.title,
                    isSelected = variant in currentSelections,
                    variantData = variant
                )
            }.orEmpty()

        return fromTo to floorItems
    }
}
