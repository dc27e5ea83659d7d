/*
 * Suspending parking lookups: one parking spot by id, possibly null, and a phone-reservation
 * result keyed by parkingId.
 */
package ru.bravilor.domain.flat.parking

import ru.bravilor.domain.flat.PhoneReserved
import ru.bravilor.domain.flat.parking.model.Parking

interface ParkingRepository {
    suspend fun phoneReserved(parkingId: Long): PhoneReserved
    suspend fun getParking(id: Long): Parking?
}
