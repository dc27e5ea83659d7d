/*
 * Passes the given model unchanged to the view model's onItemRemoved handler.
 */
package ru.bravilor.presentation.multisearch

import ru.bravilor.presentation.multisearch.model.MultiSearchUiModel

internal class Screen4ItemRemoved(private val viewModel: MultiSearchViewModel) :
        Function1<MultiSearchUiModel, Unit> {
    override fun invoke(p1: MultiSearchUiModel) {
        viewModel.onItemRemoved(p1)
    }
}
