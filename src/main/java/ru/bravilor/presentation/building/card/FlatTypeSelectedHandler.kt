/*
 * Binds onFlatTypeSelected of the view model as a callback taking a String.
 */
package ru.bravilor.presentation.building.card

private fun flatTypeSelectedHandler(viewModel: BuildingViewModel): (String) -> Unit =
    viewModel::onFlatTypeSelected
