/*
 * Pairs a display title with the domain concession variant it selects.
 */
package ru.bravilor.presentation.search.dialog.concession.model

import ru.bravilor.domain.search.model.ConcessionFilter

data class ConcessionVariantItem(
    val title: String,
    val variant: ConcessionFilter.ConcessionVariant
)
