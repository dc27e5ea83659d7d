/*
 * Forwards a clear-all click to the view model's clearAll.
 */
package ru.bravilor.presentation.multisearch

internal class Screen4ClearAll(private val viewModel: MultiSearchViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.clearAll()
    }
}
