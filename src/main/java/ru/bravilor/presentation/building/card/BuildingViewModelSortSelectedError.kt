/*
 * Error callback forwarding the Throwable to viewModel.handleListLoadError.
 */
package ru.bravilor.presentation.building.card

private class BuildingViewModelSortSelectedError(private val viewModel: BuildingViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { viewModel.handleListLoadError(e) }
}
