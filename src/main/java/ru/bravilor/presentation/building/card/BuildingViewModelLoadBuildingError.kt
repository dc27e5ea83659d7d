/*
 * Error callback that passes any Throwable straight to viewModel.handleError.
 */
package ru.bravilor.presentation.building.card

private class BuildingViewModelLoadBuildingError(private val viewModel: BuildingViewModel) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) { viewModel.handleError(e) }
}
