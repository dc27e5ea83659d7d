/*
 * Maps the network DTOs into domain models, replacing each absent field with a default: -1 for
 * numbers, an empty string for texts, false for flags and an empty list for collections. The
 * public map returns null only for a null input. Otherwise it sends each story and banner through
 * the overloaded private mapToDomain functions and keeps both lists in their original order.
 */
package ru.bravilor.domain.stories.model

import ru.bravilor.data.stories.model.response.SearchBannerDto
import ru.bravilor.data.stories.model.response.StoriesAndSearchBannersDto
import ru.bravilor.data.stories.model.response.StoryDto

class StoriesDomainMapperImpl: StoriesDomainMapper {
    override fun map(response: StoriesAndSearchBannersDto?): StoriesAndSearchBanners? {
        if(response == null) {
            return null
        }

        // A missing list becomes empty rather than null, so a DTO with neither list still maps to
        // a non-null object holding two empty lists.
        val stories = response.stories?.map { mapToDomain(it) } ?: emptyList()
        val searchBanners = response.searchBanners?.map { mapToDomain(it) } ?: emptyList()

        return StoriesAndSearchBanners(
            stories = stories,
            searchBanners = searchBanners,
        )
    }

    /**
     * Absent ids and sorts become -1, so callers can't tell a missing value from an explicit -1. A
     * story is never dropped, whatever fields it lacks.
     */
    private fun mapToDomain(story: StoryDto): Story {
        return Story(
            id = story.id ?: -1,
            objectId = story.objectId?: -1,
            objectGuid = story.objectGuid ?: "",
            header = story.header ?: "",
            image = story.image ?: "",
            imagePreview = story.imagePreview ?: "",
            sort = story.sort ?: -1,
            url = story.url ?: "",
            images = story.images?.map { image ->
                StoryImage(
                    id = image.id ?: -1,
                    header = image.header ?: "",
                    image = image.image ?: "",
                    imagePreview = image.imagePreview ?: "",
                    sort = image.sort ?: -1,
                )
            } ?: emptyList(),
            title = story.title ?: "",
            link = story.link ?: "",
            hideActionButton = story.hideActionButton ?: false,
            actionButtonLabel = story.actionButtonLabel ?: "",
            hideShareButton = story.hideShareButton ?: false,
            hideMessageButton = story.hideMessageButton ?: false,
            showOnFirstVisit = story.showOnFirstVisit ?: false,
            showLogged = story.showLogged ?: false,
            showGuest = story.showGuest ?: false,
            colorBtn = story.colorBtn ?: "",
            colorBtnText = story.colorBtnText ?: "",
            colorUp = story.colorUp ?: "",
            colorBottom = story.colorBottom ?: "",
        )
    }

    private fun mapToDomain(banner: SearchBannerDto): SearchBanner {
        return SearchBanner(
            id = banner.id ?: -1,
            // ids that are not valid integers are skipped
            objectIds = banner.objectIds?.mapNotNull {
                // For objectIds ["12", "x", "7"] this yields [12, 7], keeping the order of the
                // valid entries.
                runCatching {
                    it.toInt()
                }.getOrNull()
            } ?: emptyList(),
            header = banner.header ?: "",
            subheader = banner.subheader ?: "",
            image = banner.image ?: "",
            imagePreview = banner.imagePreview ?: "",
            sort = banner.sort ?: -1,
        )
    }
}
