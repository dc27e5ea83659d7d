/*
 * Binds the view model's onBannerClick as a callback taking a banner item.
 */
package ru.bravilor.presentation.building.card

import ru.bravilor.presentation.building.card.model.BuildingUi

private fun bannerClickHandler(viewModel: BuildingViewModel): (BuildingUi.BannerItem) -> Unit =
    viewModel::onBannerClick
