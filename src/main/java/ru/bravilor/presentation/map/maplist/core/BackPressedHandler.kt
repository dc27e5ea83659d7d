/*
 * Wraps viewModel.onBackPressed as a no-argument function value for callers that expect one.
 */
package ru.bravilor.presentation.map.maplist.core

private class BackPressedHandler(private val viewModel: MapListCoreViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
