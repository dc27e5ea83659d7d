/*
 * Turns a possibly null ParkingDto into a domain Parking, or null.
 */
package ru.bravilor.domain.flat.parking.model

import ru.bravilor.data.flat.parking.model.remote.response.ParkingDto

interface ParkingDomainMapper {
    fun mapToDomain(parking: ParkingDto?): Parking?
}
