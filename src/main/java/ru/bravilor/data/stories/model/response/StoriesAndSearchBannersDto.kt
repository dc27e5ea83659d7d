/*
 * The whole getAppData payload: a list of stories and a list of search banners, and either may be
 * null.
 */
package ru.bravilor.data.stories.model.response

import com.google.gson.annotations.SerializedName

data class StoriesAndSearchBannersDto(
    @SerializedName("stories") val stories: List<StoryDto>? = null,
    @SerializedName("searches") val searchBanners: List<SearchBannerDto>? = null
)
