/*
 * Declares the suspend data source for the privileges section. One call loads the privileges page
 * and one loads the privilege comparison, each wrapped in ApiResponse.
 */
package ru.bravilor.domain.cabinet.privileges

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.cabinet.pirivileges.model.remote.response.PrivilegesCompareResponse
import ru.bravilor.data.cabinet.pirivileges.model.remote.response.PrivilegesResponse

interface PrivilegesRepository {
    suspend fun getPrivilegePage(): ApiResponse<PrivilegesResponse>

    suspend fun getPrivilegeCompare(): ApiResponse<PrivilegesCompareResponse>
}
