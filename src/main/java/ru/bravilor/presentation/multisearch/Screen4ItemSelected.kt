/*
 * Passes the given model unchanged to the view model's onItemSelected handler.
 */
package ru.bravilor.presentation.multisearch

import ru.bravilor.presentation.multisearch.model.MultiSearchUiModel

internal class Screen4ItemSelected(private val viewModel: MultiSearchViewModel) :
        Function1<MultiSearchUiModel, Unit> {
    override fun invoke(p1: MultiSearchUiModel) {
        viewModel.onItemSelected(p1)
    }
}
