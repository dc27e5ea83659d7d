/*
 * Builds the parking screen's display model from a domain record, resolving price, description and
 * object title through the injected resources provider. Images, slug and parameter title/value
 * pairs are copied across without formatting.
 */
package ru.bravilor.presentation.parking.model

import ru.bravilor.R
import ru.bravilor.domain.flat.parking.model.Parking
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.utils.FormatUtils

class ParkingUiMapperImpl (
    private val resourcesProvider: ResourcesProvider
) : ParkingUiMapper {

    /**
     * Reservation is offered only when the parking allows it and the user is logged in, so a
     * logged-out user never gets it.
     */
    override fun map(parking: Parking, isLoggedIn: Boolean): ParkingUiModel {
        return ParkingUiModel(
            images = parking.images,
            defaultImgRes = R.drawable.img_parking_default,
            price = resourcesProvider.getString(
                R.string.price,
                FormatUtils.getPriceFormatted(parking.price?.toInt())
            ),
            description = resourcesProvider.getString(
                R.string.flat_des,
                parking.title,
                resourcesProvider.getString(R.string.ual, parking.area),
                resourcesProvider.getString(R.string.floor) + " " + parking.floor
            ),
            objectTitle = resourcesProvider.getString(R.string.object_type, parking.objectTitle),
            shareUrl = parking.slug,
            parameters = parking.parameters.map {
                ParkingUiModel.ParkingParameterUi(
                    title = it.title,
                    value = it.value
                )
            },
            canReserve = parking.canReserve && isLoggedIn
        )
    }
}
