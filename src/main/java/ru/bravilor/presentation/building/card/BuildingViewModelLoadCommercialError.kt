/*
 * Error callback forwarding the Throwable to viewModel.handleError, not the list handler.
 */
package ru.bravilor.presentation.building.card

private class BuildingViewModelLoadCommercialError(private val viewModel: BuildingViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.handleError(p1)
    }
}
