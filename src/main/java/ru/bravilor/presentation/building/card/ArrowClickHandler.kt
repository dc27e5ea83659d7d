/*
 * Binds the view model's onArrowClick as a no-argument callback on that instance.
 */
package ru.bravilor.presentation.building.card

private fun arrowClickHandler(viewModel: BuildingViewModel): () -> Unit =
    viewModel::onArrowClick
