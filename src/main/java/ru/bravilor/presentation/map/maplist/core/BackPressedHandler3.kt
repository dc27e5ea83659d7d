/*
 * A no-argument function object whose only action is calling viewModel.onBackPressed.
 */
package ru.bravilor.presentation.map.maplist.core

private class ThirdBackPressedHandler(private val viewModel: MapListCoreViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
