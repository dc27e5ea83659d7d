/*
 * Declares a suspend fetch of the user's passport data wrapped in an ApiResponse.
 */
package ru.bravilor.domain.profiledata.passport

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.profiledata.passport.model.remote.response.PassportData

internal interface PassportDataRepository {

    suspend fun getPassport(): ApiResponse<PassportData>
}
