/*
 * Zero-argument callable that asks the view model to load map data.
 */
package ru.bravilor.presentation.map.maplist.core

internal class MapListLoadDataAction(
	private val viewModel: MapListCoreViewModel,
) : () -> Unit {
	override fun invoke() = viewModel.loadMapData()
}
