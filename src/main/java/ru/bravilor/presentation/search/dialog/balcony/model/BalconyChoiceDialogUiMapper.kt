/*
 * Turns optional cached search filters and current filter values into balcony option rows.
 */
package ru.bravilor.presentation.search.dialog.balcony.model

import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters

interface BalconyChoiceDialogUiMapper {
    fun mapToUi(filter: SearchFilters?, current: FiltersValues): List<BalconyChoiceDialogItem>
}
