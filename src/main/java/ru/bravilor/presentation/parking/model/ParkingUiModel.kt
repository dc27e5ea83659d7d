/*
 * Holds parking display data: formatted texts, image strings with a fallback drawable resource,
 * parameter rows and whether reservation is offered.
 */
package ru.bravilor.presentation.parking.model

data class ParkingUiModel(
    val images: List<String>,
    val defaultImgRes: Int,
    val price: String,
    val description: String,
    val objectTitle: String,
    val shareUrl: String,
    val parameters: List<ParkingParameterUi>,
    val canReserve: Boolean
) {
    data class ParkingParameterUi(
        val title: String,
        val value: String
    )
}
