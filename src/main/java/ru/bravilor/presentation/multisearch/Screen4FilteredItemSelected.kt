/*
 * Passes the tapped filtered result unchanged to the view model's onFilteredItemSelected handler.
 */
package ru.bravilor.presentation.multisearch

import ru.bravilor.presentation.multisearch.model.MultiSearchUiModel

internal class Screen4FilteredItemSelected(private val viewModel: MultiSearchViewModel) :
        Function1<MultiSearchUiModel, Unit> {
    override fun invoke(p1: MultiSearchUiModel) {
        viewModel.onFilteredItemSelected(p1)
    }
}
