/*
 * Zero-argument callable that forwards a back press to the view model.
 */
package ru.bravilor.presentation.map.maplist.core

internal class MapListBackAction(
	private val viewModel: MapListCoreViewModel,
) : () -> Unit {
	override fun invoke() = viewModel.onBackPressed()
}
