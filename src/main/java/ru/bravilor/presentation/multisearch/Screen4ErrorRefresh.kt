/*
 * Forwards a refresh from the error state to onErrorRefresh.
 */
package ru.bravilor.presentation.multisearch

internal class Screen4ErrorRefresh(private val viewModel: MultiSearchViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onErrorRefresh()
    }
}
