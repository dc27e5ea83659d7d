/*
 * Calls the stories API and turns its result into domain stories and search banners with the
 * mapper, returning them in a new ApiResponse.
 */
package ru.bravilor.data.stories

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.stories.model.StoriesApi
import ru.bravilor.domain.stories.StoriesRepository
import ru.bravilor.domain.stories.model.StoriesAndSearchBanners
import ru.bravilor.domain.stories.model.StoriesDomainMapper

class StoriesRepositoryImpl(private val api: StoriesApi, private val mapper: StoriesDomainMapper) : StoriesRepository {

    override suspend fun getStoriesAndBannersData(): ApiResponse<StoriesAndSearchBanners> {
        val response = api.getStoriesAndBannersData()
        return ApiResponse<StoriesAndSearchBanners>().apply {
            // The error is copied unchanged. If the response is null, both the error and the
            // result passed to the mapper are null, so the mapper decides what an empty result
            // becomes.
            error = response?.error
            result = mapper.map(response?.result)
        }
    }
}
