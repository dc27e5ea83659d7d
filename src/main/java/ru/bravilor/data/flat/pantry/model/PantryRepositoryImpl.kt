/*
 * Serves pantry data to the domain layer. It fetches a pantry DTO by id and hands the response
 * body to the mapper. It also requests reservation contact details and turns them into a
 * PhoneReserved.
 */
package ru.bravilor.data.flat.pantry.model

import ru.bravilor.data.flat.ReserveNumberApi
import ru.bravilor.data.flat.commercial.model.remote.request.PhoneReservedRequest
import ru.bravilor.data.flat.pantry.model.remote.PantryApi
import ru.bravilor.domain.flat.PhoneReserved
import ru.bravilor.domain.flat.pantry.PantryRepository
import ru.bravilor.domain.flat.pantry.model.Pantry
import ru.bravilor.domain.flat.pantry.model.PantryDomainMapper

class PantryRepositoryImpl(
    private val api: PantryApi,
    private val reserveApi: ReserveNumberApi,
    private val mapper: PantryDomainMapper,
) : PantryRepository {

    override suspend fun getPantry(id: Long): Pantry? {
        // The safe call passes null to the mapper when the response or its body is missing, and
        // PantryDomainMapper decides what that yields.
        return mapper.mapToDomain(api.getPantry(id)?.result)
    }

    override suspend fun phoneReserved(parkingId: Long): PhoneReserved {
        // The parking id is sent in the request's flatId field.
        return reserveApi.phoneReserved(
            PhoneReservedRequest(flatId = parkingId)
        )?.result?.let {
            PhoneReserved(
                title = it.title ?: "",
                text = it.text ?: "",
                phone = it.phone ?: ""
            )
        } ?: PhoneReserved("", "", "")
    }
}
