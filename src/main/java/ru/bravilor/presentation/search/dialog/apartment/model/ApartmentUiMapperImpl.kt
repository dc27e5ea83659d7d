/*
 * Builds one row per apartment variant, titled with that variant's own title.
 */
package ru.bravilor.presentation.search.dialog.apartment.model

import ru.bravilor.domain.search.model.SearchFilters

internal class ApartmentUiMapperImpl : ApartmentUiMapper {

    override fun mapToUi(filters: SearchFilters?): List<ApartmentVariantItem> {
        // A null at any step (filters, flats, apartment or variants) yields an empty list, not
        // null.
        return filters
            ?.flats
            ?.apartment
            ?.variants
            ?.map {
                ApartmentVariantItem(
                    title = it.title,
                    variant = it
                )
            }
            .orEmpty()
    }
}
