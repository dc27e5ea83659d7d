/*
 * Zero-argument callable that forwards a show-list tap to the view model.
 */
package ru.bravilor.presentation.map.maplist.core

internal class MapListShowListAction(
	private val viewModel: MapListCoreViewModel,
) : () -> Unit {
	override fun invoke() = viewModel.onShowListTap()
}
