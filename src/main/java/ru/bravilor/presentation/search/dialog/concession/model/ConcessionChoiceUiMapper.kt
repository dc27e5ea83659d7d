/*
 * Contract for turning possibly null search filters into concession list items.
 */
package ru.bravilor.presentation.search.dialog.concession.model

import ru.bravilor.domain.search.model.SearchFilters

interface ConcessionChoiceUiMapper {
    fun mapToUi(filters: SearchFilters?): List<ConcessionVariantItem>
}
