/*
 * Forwards a back click on this screen to onBackClick.
 */
package ru.bravilor.presentation.multisearch

internal class Screen4BackClick(private val viewModel: MultiSearchViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onBackClick()
    }
}
