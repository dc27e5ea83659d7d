/*
 * Binds the view model's onBankClick as a no-argument callback on that instance.
 */
package ru.bravilor.presentation.building.card

private fun bankClickHandler(viewModel: BuildingViewModel): () -> Unit =
    viewModel::onBankClick
