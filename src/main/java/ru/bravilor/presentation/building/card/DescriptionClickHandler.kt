/*
 * Binds the view model's onDescriptionCLick as a no-argument callback.
 */
package ru.bravilor.presentation.building.card

private fun descriptionClickHandler(viewModel: BuildingViewModel): () -> Unit =
    viewModel::onDescriptionCLick
