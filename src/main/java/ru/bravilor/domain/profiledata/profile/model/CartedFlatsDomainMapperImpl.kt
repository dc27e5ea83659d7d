/*
 * Turns nullable CartedFlatDto lists into CartedFlat lists. Missing fields get defaults, so
 * callers never see nulls. Every input entry gives one output entry in the same order.
 */
package ru.bravilor.domain.profiledata.profile.model

import java.math.BigDecimal

import ru.bravilor.data.profiledata.userdata.model.remote.response.CartedFlatDto

internal class CartedFlatsDomainMapperImpl : CartedFlatsDomainMapper {

    override fun mapToDomain(flats: List<CartedFlatDto>?): List<CartedFlat> {
        // A null input list gives an empty list, and null entries inside a list are never dropped.
        return flats?.map { flat ->
            CartedFlat(
                id = flat.id ?: -1,
                image = flat.image.orEmpty(),
                title = flat.title.orEmpty(),
                address = flat.address.orEmpty(),
                roomTitleShort = flat.roomTitleShort.orEmpty(),
                number = flat.number.orEmpty(),
                area = flat.area ?: 0.0,
                completion = flat.completion.orEmpty(),
                price = flat.price ?: BigDecimal.ZERO,
                basePrice = flat.basePrice ?: BigDecimal.ZERO,
                canReserve = flat.canReserve ?: false
            )
        }.orEmpty()
    }
}
