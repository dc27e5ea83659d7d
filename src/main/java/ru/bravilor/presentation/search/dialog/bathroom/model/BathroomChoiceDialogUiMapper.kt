/*
 * Turns the available search filters, which may be null, and the current values into dialog rows.
 */
package ru.bravilor.presentation.search.dialog.bathroom.model

import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters

interface BathroomChoiceDialogUiMapper {
    fun mapToUi(filter: SearchFilters?, current: FiltersValues): List<BathroomChoiceDialogItem>
}
