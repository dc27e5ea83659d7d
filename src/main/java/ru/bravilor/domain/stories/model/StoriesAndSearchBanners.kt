/*
 * Pairs the story list with the search banner list as one payload.
 */
package ru.bravilor.domain.stories.model

data class StoriesAndSearchBanners(
    val stories: List<Story>,
    val searchBanners: List<SearchBanner>,
)
