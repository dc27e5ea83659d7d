/*
 * Turns the repository's stories-and-banners response into a sealed result. It returns Success
 * when the response carries a result, and otherwise Error, holding either the API error or the
 * thrown exception.
 */
package ru.bravilor.domain.stories

import ru.bravilor.data.base.remote.ApiError
import ru.bravilor.domain.stories.model.SearchBanner
import ru.bravilor.domain.stories.model.StoriesAndSearchBanners
import ru.bravilor.domain.stories.model.Story

class GetStoriesAndBannersUseCase(private val repository: StoriesRepository) {
    sealed interface StoriesAndBannersResult {
        data class Success(
            val stories: List<Story>,
            val banners: List<SearchBanner>
        ): StoriesAndBannersResult

        data class Error(
            val error: Throwable? = null,
            val apiError: ApiError? = null,
        ): StoriesAndBannersResult
    }

    suspend operator fun invoke(): StoriesAndBannersResult {
        return try {
            val response = repository.getStoriesAndBannersData()
            val result = response?.result
            val apiError = response?.error
            // A null response, or a response with neither result nor error, still yields an Error,
            // with both of its fields null.
            if(result != null) {
                StoriesAndBannersResult.Success(
                    stories = result.stories,
                    banners = result.searchBanners,
                )
            } else {
                StoriesAndBannersResult.Error(
                    apiError = apiError,
                )
            }
        } catch (err: Throwable) {
            // Any Throwable from the repository ends up here, with only error set and apiError
            // left null.
            StoriesAndBannersResult.Error(err)
        }
    }
}
