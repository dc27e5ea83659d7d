/*
 * Retrofit declaration for the getFiles endpoint. It posts a DocumentsRequest as a JSON body and
 * expects an ApiResponse whose DocumentsResponse payload may be null.
 */
package ru.bravilor.data.objects.model.remote

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.objects.model.remote.request.DocumentsRequest
import ru.bravilor.data.objects.model.remote.response.DocumentsResponse

interface UsersObjectsApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("getFiles")
    suspend fun getDocuments(@Body body: DocumentsRequest) : ApiResponse<DocumentsResponse?>

}
