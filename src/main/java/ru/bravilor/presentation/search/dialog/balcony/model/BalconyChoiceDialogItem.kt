/*
 * Holds one balcony option row: its display title, selection flag and underlying filter variant.
 */
package ru.bravilor.presentation.search.dialog.balcony.model

import ru.bravilor.domain.search.model.BalconyFilter

data class BalconyChoiceDialogItem(
    val title: String,
    val isSelected: Boolean,
    val variantData: BalconyFilter.BalconyVariant
)
