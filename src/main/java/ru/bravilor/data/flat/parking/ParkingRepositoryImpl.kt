/*
 * Loads one parking space by id and requests reservation contact details, turning the remote
 * responses into domain objects. Parking data goes through the injected mapper, while the
 * reservation reply is copied into PhoneReserved directly.
 */
package ru.bravilor.data.flat.parking

import ru.bravilor.data.flat.ReserveNumberApi
import ru.bravilor.data.flat.commercial.model.remote.request.PhoneReservedRequest
import ru.bravilor.data.flat.parking.model.remote.ParkingApi
import ru.bravilor.domain.flat.PhoneReserved
import ru.bravilor.domain.flat.parking.ParkingRepository
import ru.bravilor.domain.flat.parking.model.Parking
import ru.bravilor.domain.flat.parking.model.ParkingDomainMapper

class ParkingRepositoryImpl(
    private val api: ParkingApi,
    private val reserveApi: ReserveNumberApi,
    private val mapper: ParkingDomainMapper
) : ParkingRepository {

    override suspend fun getParking(id: Long): Parking? {
        val response = api.getParking(
            id = id
        )

        // A null response or result hands null to the mapper, so the mapper decides whether this
        // returns null.
        return mapper.mapToDomain(response?.result)
    }

    override suspend fun phoneReserved(parkingId: Long): PhoneReserved {
        // The parking id travels in the flatId field of the shared reservation request.
        val response = reserveApi.phoneReserved(
            request = PhoneReservedRequest(
                flatId = parkingId
            )
        )

        // Any missing response, result or field becomes an empty string, so this never returns
        // null.
        return PhoneReserved(
            title = response?.result?.title.orEmpty(),
            text = response?.result?.text.orEmpty(),
            phone = response?.result?.phone.orEmpty()
        )
    }
}
