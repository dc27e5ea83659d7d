/*
 * Forwards a back click to the view model's onBackClick.
 */
package ru.bravilor.presentation.multisearch

internal class Screen3BackClick(private val viewModel: MultiSearchViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onBackClick()
    }
}
