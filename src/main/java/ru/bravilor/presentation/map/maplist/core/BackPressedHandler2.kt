/*
 * Each invocation forwards straight to viewModel.onBackPressed, with no state kept between calls.
 */
package ru.bravilor.presentation.map.maplist.core

private class SecondBackPressedHandler(private val viewModel: MapListCoreViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBackPressed()
    }
}
