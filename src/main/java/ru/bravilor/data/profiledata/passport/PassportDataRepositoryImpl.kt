/*
 * Implements PassportDataRepository by passing getPassport straight to UserDataApi, with no
 * caching, mapping or error handling of its own.
 */
package ru.bravilor.data.profiledata.passport

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.profiledata.UserDataApi
import ru.bravilor.data.profiledata.passport.model.remote.response.PassportData
import ru.bravilor.domain.profiledata.passport.PassportDataRepository

class PassportDataRepositoryImpl(
    private val api: UserDataApi
) : PassportDataRepository {

    override suspend fun getPassport(): ApiResponse<PassportData> {
        return api.getPassport()
    }
}
