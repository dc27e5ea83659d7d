/*
 * Builds one list item per concession variant in the filters.
 */
package ru.bravilor.presentation.search.dialog.concession.model

import ru.bravilor.domain.search.model.SearchFilters

class ConcessionChoiceUiMapperImpl() : ConcessionChoiceUiMapper {

    /**
     * A null at any level of filters, flats, concession or variants gives an empty list.
     */
    override fun mapToUi(filters: SearchFilters?): List<ConcessionVariantItem> {
        return filters?.flats?.concession?.variants?.map { variant ->
            ConcessionVariantItem(
                title = variant.title,
                variant = variant
            )
        }.orEmpty()
    }
}
