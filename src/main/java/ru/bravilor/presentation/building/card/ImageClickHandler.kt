/*
 * Binds onImageClick in the (List<String>, Int) shape the image header's onImageClick expects.
 */
package ru.bravilor.presentation.building.card

private fun imageClickHandler(viewModel: BuildingViewModel): (List<String>, Int) -> Unit =
    viewModel::onImageClick
