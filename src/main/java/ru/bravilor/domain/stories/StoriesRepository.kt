/*
 * Supplies stories and search banners wrapped in an ApiResponse whose payload may be null.
 */
package ru.bravilor.domain.stories

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.domain.stories.model.StoriesAndSearchBanners

interface StoriesRepository {
    suspend fun getStoriesAndBannersData(): ApiResponse<StoriesAndSearchBanners?>
}
