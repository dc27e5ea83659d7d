/*
 * Implements the domain CommercialFlatRepository by forwarding each call straight to
 * CommercialFlatApi, wrapping the string id in the request body that endpoint expects. Results
 * come back as the ApiResponse the API returns, with no caching or mapping here.
 */
package ru.bravilor.data.flat.commercial

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.flat.commercial.model.remote.CommercialFlatApi
import ru.bravilor.data.flat.commercial.model.remote.request.CommercialFlatRequest
import ru.bravilor.data.flat.commercial.model.remote.request.PhoneReservedRequest
import ru.bravilor.data.flat.commercial.model.remote.response.FlatCardResult
import ru.bravilor.data.flat.commercial.model.remote.response.PhoneReservedDto
import ru.bravilor.domain.flat.commercial.CommercialFlatRepository

class CommercialFlatRepositoryImpl(
    private val api: CommercialFlatApi
) : CommercialFlatRepository {

    override suspend fun getCommercialFlatSimple(id: String): ApiResponse<FlatCardResult> {
        return api.getCommercialFlatSimple(request = CommercialFlatRequest(id))
    }

    override suspend fun phoneReserved(id: String): ApiResponse<PhoneReservedDto> {
        // The id must be a decimal number, since toLong throws NumberFormatException otherwise;
        // "42" becomes 42L.
        return api.phoneReserved(PhoneReservedRequest(id.toLong()))
    }
}
