/*
 * Pairs a display title with the filter variant it stands for, as one selectable row.
 */
package ru.bravilor.presentation.search.dialog.timeToSubway.model

import ru.bravilor.domain.search.model.ToSubwaysFilter

data class TimeToSubwayVariantItem(
    val title: String,
    val variant: ToSubwaysFilter.ToSubwaysVariants.SubwayVariant,
)
