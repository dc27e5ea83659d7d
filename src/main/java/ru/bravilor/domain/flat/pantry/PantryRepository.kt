/*
 * Suspending pantry lookups: one pantry by id, possibly null, and a phone-reservation result keyed
 * by parkingId.
 */
package ru.bravilor.domain.flat.pantry

import ru.bravilor.domain.flat.PhoneReserved
import ru.bravilor.domain.flat.pantry.model.Pantry

interface PantryRepository {
    suspend fun phoneReserved(parkingId: Long): PhoneReserved
    suspend fun getPantry(id: Long): Pantry?
}
