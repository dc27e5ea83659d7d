/*
 * Implements the domain PrivilegesRepository by passing each call straight to PrivilegesApi, with
 * no caching, mapping or error handling, so the ApiResponse wrapper from the network layer reaches
 * callers unchanged.
 */
package ru.bravilor.data.cabinet.pirivileges

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.cabinet.pirivileges.model.remote.PrivilegesApi
import ru.bravilor.data.cabinet.pirivileges.model.remote.response.PrivilegesCompareResponse
import ru.bravilor.data.cabinet.pirivileges.model.remote.response.PrivilegesResponse
import ru.bravilor.domain.cabinet.privileges.PrivilegesRepository

/**
 * Holds no state besides the api, so a single instance can serve both calls.
 */
class PrivilegesRepositoryImpl(
    private val api: PrivilegesApi
) : PrivilegesRepository {

    override suspend fun getPrivilegeCompare(): ApiResponse<PrivilegesCompareResponse> {
        return api.getPrivilegeCompare()
    }

    override suspend fun getPrivilegePage(): ApiResponse<PrivilegesResponse> {
        return api.getPrivilegePage()
    }
}
