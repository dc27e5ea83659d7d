/*
 * Error callback that routes the Throwable to viewModel.handleListLoadError instead.
 */
package ru.bravilor.presentation.building.card

private class BuildingViewModelLoadNextCommercialListError(private val viewModel: BuildingViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { viewModel.handleListLoadError(e) }
}
