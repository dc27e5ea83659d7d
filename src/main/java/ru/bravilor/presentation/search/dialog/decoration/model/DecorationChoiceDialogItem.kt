/*
 * Pairs a decoration variant with its display title and selection flag.
 */
package ru.bravilor.presentation.search.dialog.decoration.model

import ru.bravilor.domain.search.model.DecorationFilter

data class DecorationChoiceDialogItem(
    val title: String,
    val isSelected: Boolean,
    val variantData: DecorationFilter.DecorationVariant,
)
