/*
 * Binds getScreenData as a no-argument callback that calls it each time it runs.
 */
package ru.bravilor.presentation.building.card

private fun screenDataHandler(viewModel: BuildingViewModel): () -> Unit =
    viewModel::getScreenData
