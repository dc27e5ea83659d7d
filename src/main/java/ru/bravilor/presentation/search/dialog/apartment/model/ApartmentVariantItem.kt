/*
 * Pairs a display title with the apartment variant it selects.
 */
package ru.bravilor.presentation.search.dialog.apartment.model

import ru.bravilor.domain.search.model.ApartmentFilter

data class ApartmentVariantItem(
    val title: String,
    val variant: ApartmentFilter.ApartmentVariant
)
