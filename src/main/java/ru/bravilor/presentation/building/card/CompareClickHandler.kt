/*
 * Binds onCompareClick of the view model as a callback taking an IntArray.
 */
package ru.bravilor.presentation.building.card

private fun compareClickHandler(viewModel: BuildingViewModel): (IntArray) -> Unit =
    viewModel::onCompareClick
