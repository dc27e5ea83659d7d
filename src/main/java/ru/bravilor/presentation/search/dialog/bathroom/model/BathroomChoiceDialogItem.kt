/*
 * One dialog row: its display title, whether it is selected, and its bathroom variant.
 */
package ru.bravilor.presentation.search.dialog.bathroom.model

import ru.bravilor.domain.search.model.BathroomFilter

data class BathroomChoiceDialogItem(
    val title: String,
    val isSelected: Boolean,
    val variantData: BathroomFilter.BathroomVariant
)
