/*
 * No-argument function object that forwards each invocation to viewModel.onMapTap.
 */
package ru.bravilor.presentation.map.maplist.core

private class MapTapHandler(private val viewModel: MapListCoreViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onMapTap()
    }
}
