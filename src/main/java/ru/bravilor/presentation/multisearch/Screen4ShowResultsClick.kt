/*
 * Forwards a show-results click to the view model's onShowResultsClick.
 */
package ru.bravilor.presentation.multisearch

internal class Screen4ShowResultsClick(private val viewModel: MultiSearchViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onShowResultsClick()
    }
}
