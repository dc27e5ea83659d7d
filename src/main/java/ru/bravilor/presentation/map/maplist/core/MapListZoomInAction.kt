/*
 * Zero-argument callable that forwards a zoom-in tap to the view model.
 */
package ru.bravilor.presentation.map.maplist.core

internal class MapListZoomInAction(
	private val viewModel: MapListCoreViewModel,
) : () -> Unit {
	override fun invoke() = viewModel.onZoomInTap()
}
