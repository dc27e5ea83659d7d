/*
 * Forwards a clear-text click to the view model's onClearTextClick.
 */
package ru.bravilor.presentation.multisearch

internal class Screen3ClearTextClick(private val viewModel: MultiSearchViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onClearTextClick()
    }
}
