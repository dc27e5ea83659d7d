/*
 * Contract for turning search filters into the by-car and on-foot subway-time rows, with the rows
 * chosen by the current search type.
 */
package ru.bravilor.presentation.search.dialog.timeToSubway.model

import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.model.SearchFilters

interface TimeToSubwaysUiMapper {
    fun mapOnCarToUi(searchType: CurrentSearchType, filter: SearchFilters?): List<TimeToSubwayVariantItem>
    fun mapOnFeetToUi(searchType: CurrentSearchType, filter: SearchFilters?): List<TimeToSubwayVariantItem>
}
