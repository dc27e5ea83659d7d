/*
 * Binds the view model's onShareClick as a no-argument callback.
 */
package ru.bravilor.presentation.building.card

private fun shareClickHandler(viewModel: BuildingViewModel): () -> Unit =
    viewModel::onShareClick
