/*
 * Binds the view model's onCommercialClick as a callback receiving the clicked flat item.
 */
package ru.bravilor.presentation.building.card

import ru.bravilor.presentation.building.flatlist.model.FlatListItems

private fun commercialClickHandler(viewModel: BuildingViewModel): (FlatListItems.FlatItem) -> Unit =
    viewModel::onCommercialClick
