/*
 * Declares how loaded search filters and the current filter values become the floor dialog's
 * from/to texts and its rows.
 */
package ru.bravilor.presentation.search.dialog.floor.model

import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters

interface FloorChoiceDialogUiMapper {
    fun mapToUi(
        filter: SearchFilters?,
        current: FiltersValues
    ): Pair<Pair<String, String>, List<FloorChoiceDialogItem>>
}
