/*
 * Binds the view model's onCallClick as a no-argument callback.
 */
package ru.bravilor.presentation.building.card

private fun contentCallClick(viewModel: BuildingViewModel): () -> Unit =
    viewModel::onCallClick
