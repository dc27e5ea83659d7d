/*
 * Builds the parking card model for a storeroom. Every display string is formatted through the
 * resources provider, and the parking placeholder image stands in when a storeroom has no
 * pictures.
 */
package ru.bravilor.presentation.pantry.model

import ru.bravilor.R
import ru.bravilor.domain.flat.pantry.model.Pantry
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.parking.model.ParkingUiModel
import ru.bravilor.presentation.utils.FormatUtils

class PantryUiMapperImpl(
    private val resourcesProvider: ResourcesProvider
) : PantryUiMapper {

    /**
     * As for a parking place: reserving is shown only when the storeroom allows it and the user is
     * logged in; shareUrl carries the raw slug.
     */
    override fun map(pantry: Pantry, isLoggedIn: Boolean): ParkingUiModel {
        return ParkingUiModel(
            images = pantry.images,
            defaultImgRes = R.drawable.img_parking_default,
            price = resourcesProvider.getString(
                R.string.price,
                FormatUtils.getPriceFormatted(pantry.price?.toInt())
            ),
            description = resourcesProvider.getString(
                R.string.flat_des,
                pantry.title,
                resourcesProvider.getString(R.string.ual, pantry.area),
                resourcesProvider.getString(R.string.floor) + " " + pantry.floor
            ),
            objectTitle = resourcesProvider.getString(R.string.object_type, pantry.objectTitle),
            shareUrl = pantry.slug,
            parameters = pantry.parameters.map {
                ParkingUiModel.ParkingParameterUi(
                    title = it.title,
                    value = it.value
                )
            },
            canReserve = pantry.canReserve && isLoggedIn
        )
    }
}
