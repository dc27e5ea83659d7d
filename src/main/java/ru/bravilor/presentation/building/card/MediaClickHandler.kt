/*
 * Binds the view model's onMediaClick as a callback taking a media type.
 */
package ru.bravilor.presentation.building.card

import ru.bravilor.presentation.flat.card.model.MediaInfoItem

private fun mediaClickHandler(viewModel: BuildingViewModel): (MediaInfoItem.MediaType) -> Unit =
    viewModel::onMediaClick
