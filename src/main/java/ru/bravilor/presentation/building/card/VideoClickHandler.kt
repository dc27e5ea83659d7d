/*
 * Binds the view model's onVideoClick as a no-argument callback.
 */
package ru.bravilor.presentation.building.card

private fun videoClickHandler(viewModel: BuildingViewModel): () -> Unit =
    viewModel::onVideoClick
