/*
 * Pairs a completion variant with the title shown for it in a list.
 */
package ru.bravilor.presentation.search.dialog.completion.model

import ru.bravilor.domain.search.model.CompleteFilter

data class CompletionVariantItem(
    val title: String,
    val variant: CompleteFilter.CompleteVariant,
)
