/*
 * Zero-argument callable that forwards a zoom-out tap to the view model.
 */
package ru.bravilor.presentation.map.maplist.core

internal class MapListZoomOutAction(
	private val viewModel: MapListCoreViewModel,
) : () -> Unit {
	override fun invoke() = viewModel.onZoomOutTap()
}
