/*
 * Binds the view model's onParamsClick as a no-argument callback.
 */
package ru.bravilor.presentation.building.card

private fun paramsClickHandler(viewModel: BuildingViewModel): () -> Unit =
    viewModel::onParamsClick
