/*
 * Turns cached search filters and current values into dialog items for one search type; the filter
 * may be null.
 */
package ru.bravilor.presentation.search.dialog.decoration.model

import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters

interface DecorationChoiceDialogUiMapper {

    fun mapToUi(
        filter: SearchFilters?,
        searchType: CurrentSearchType,
        current: FiltersValues,
    ): List<DecorationChoiceDialogItem>
}
