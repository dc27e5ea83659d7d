/*
 * Converts a nullable stories-and-banners DTO into its nullable domain model.
 */
package ru.bravilor.domain.stories.model

import ru.bravilor.data.stories.model.response.StoriesAndSearchBannersDto

interface StoriesDomainMapper {
    fun map(response: StoriesAndSearchBannersDto?): StoriesAndSearchBanners?
}
