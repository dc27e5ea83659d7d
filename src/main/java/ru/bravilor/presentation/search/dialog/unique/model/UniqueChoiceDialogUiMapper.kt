/*
 * Turns the cached search filters and the current filter values into the rows of the unique-choice
 * list.
 */
package ru.bravilor.presentation.search.dialog.unique.model

import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters

fun interface UniqueChoiceDialogUiMapper {
    fun mapToUi(filter: SearchFilters?, current: FiltersValues): List<UniqueChoiceDialogItem>
}
