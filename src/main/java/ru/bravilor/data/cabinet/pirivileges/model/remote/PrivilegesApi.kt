/*
 * Declares the two Retrofit endpoints for the privileges compare table and the privileges page;
 * each is a suspending POST with no parameters, resolved against the Retrofit base URL.
 */
package ru.bravilor.data.cabinet.pirivileges.model.remote

import retrofit2.http.Headers
import retrofit2.http.POST
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.cabinet.pirivileges.model.remote.response.PrivilegesCompareResponse
import ru.bravilor.data.cabinet.pirivileges.model.remote.response.PrivilegesResponse

interface PrivilegesApi {

    /**
     * Each call sends only this header and no body, so the endpoint path alone selects the data.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getPrivilegeCompare")
    suspend fun getPrivilegeCompare(): ApiResponse<PrivilegesCompareResponse>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getPrivilegePage")
    suspend fun getPrivilegePage(): ApiResponse<PrivilegesResponse>
}
