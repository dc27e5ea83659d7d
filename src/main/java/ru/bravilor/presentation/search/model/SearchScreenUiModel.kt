/*
 * Bundles the search screen's state: stories, search type labels, the selected type number, flat
 * and commercial filters, and banners.
 */
package ru.bravilor.presentation.search.model

data class SearchScreenUiModel(
    val storiesPreviews: List<StoryPreviewUi>,
    val searchTypes: List<String>,
    val currentSearchType: Int,
    val flatsFilters: FlatFiltersUi,
    val commercialFilters: CommercialsFiltersUi,
    val banners: List<BannerUi>,
)
