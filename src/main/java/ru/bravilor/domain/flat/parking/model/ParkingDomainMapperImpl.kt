/*
 * Converts a ParkingDto into a Parking with the same defaulting rules as the pantry mapper, so
 * callers get non-null text, flags and lists.
 */
package ru.bravilor.domain.flat.parking.model

import ru.bravilor.data.flat.parking.model.remote.response.ParkingDto

class ParkingDomainMapperImpl : ParkingDomainMapper {
    /**
     * A null DTO yields null. For example, a DTO with only id 5 set gives id 5, empty strings,
     * false flags, empty images and parameters, and null price, area and floor.
     */
    override fun mapToDomain(parking: ParkingDto?): Parking? =
        parking?.let { parking ->
            Parking(
                id = parking.id ?: -1,
                slug = parking.slug ?: "",
                images = parking.images ?: listOf(),
                price = parking.price,
                title = parking.title  ?: "",
                titleShort = parking.titleShort  ?: "",
                area = parking.area,
                floor = parking.floor,
                objectTitle = parking.objectTitle ?: "",
                inCart = parking.inCart ?: false,
                canReserve = parking.canReserve ?: false,
                parameters = parking.parameters?.map { parameters ->
                    Parking.ParkingParameters(
                        title = parameters.title ?: "",
                        value = parameters.value ?: ""
                    )
                } ?: listOf()
            )
        }
}
