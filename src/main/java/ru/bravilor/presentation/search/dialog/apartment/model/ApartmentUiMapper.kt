/*
 * Converts possibly absent search filters into apartment choice rows for display.
 */
package ru.bravilor.presentation.search.dialog.apartment.model

import ru.bravilor.domain.search.model.SearchFilters

interface ApartmentUiMapper {

    fun mapToUi(filters: SearchFilters?): List<ApartmentVariantItem>
}
