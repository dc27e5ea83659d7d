/*
 * Binds the view model's onDecorationClick as a callback taking an Int.
 */
package ru.bravilor.presentation.building.card

private fun decorationClickHandler(viewModel: BuildingViewModel): (Int) -> Unit =
    viewModel::onDecorationClick
