/*
 * Forwards each no-argument invocation to viewModel.onSortTap and returns nothing.
 */
package ru.bravilor.presentation.map.maplist.core

private class SortTapHandler(private val viewModel: MapListCoreViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onSortTap()
    }
}
