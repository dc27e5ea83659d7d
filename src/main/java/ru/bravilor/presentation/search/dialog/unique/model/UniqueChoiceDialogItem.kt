/*
 * One list row: its title, whether it is checked, and its source variant.
 */
package ru.bravilor.presentation.search.dialog.unique.model

import ru.bravilor.domain.search.model.UniqueFilter

data class UniqueChoiceDialogItem(
    val title: String,
    val isSelected: Boolean,
    val variantData: UniqueFilter.UniqueVariant,
)
