/*
 * A Retrofit suspend call that POSTs to /api/getAppData with no body and gets back stories and
 * search banners.
 */
package ru.bravilor.data.stories.model

import retrofit2.http.Headers
import retrofit2.http.POST
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.stories.model.response.StoriesAndSearchBannersDto

interface StoriesApi {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("/api/getAppData")
    suspend fun getStoriesAndBannersData(): ApiResponse<StoriesAndSearchBannersDto>
}
