/*
 * Holds one floor variant with its display title and whether it is currently selected.
 */
package ru.bravilor.presentation.search.dialog.floor.model

import ru.bravilor.domain.search.model.FloorFilter

data class FloorChoiceDialogItem(
    val title: String,
    val isSelected: Boolean,
    val variantData: FloorFilter.FloorVariant
)
