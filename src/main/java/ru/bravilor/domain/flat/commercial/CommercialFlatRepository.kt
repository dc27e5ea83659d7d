/*
 * Declares suspend calls for a commercial property looked up by string id, one for its phone
 * reserved data and one for a simple card, each wrapped in ApiResponse.
 */
package ru.bravilor.domain.flat.commercial

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.flat.commercial.model.remote.response.FlatCardResult
import ru.bravilor.data.flat.commercial.model.remote.response.PhoneReservedDto

interface CommercialFlatRepository {
    suspend fun phoneReserved(id: String): ApiResponse<PhoneReservedDto>
    suspend fun getCommercialFlatSimple(id: String): ApiResponse<FlatCardResult>
}
