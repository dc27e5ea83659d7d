/*
 * Binds the view model's onFullDescriptionClick as a callback receiving the clicked banner item.
 */
package ru.bravilor.presentation.building.card

import ru.bravilor.presentation.building.card.model.BuildingUi

private fun fullDescriptionClickHandler(viewModel: BuildingViewModel): (BuildingUi.BannerItem) -> Unit =
    viewModel::onFullDescriptionClick
