package ru.bravilor.presentation.flat.furnishing.model

/**
 * topTabs and topTabContent are parallel lists of equal length.
 */
data class FurnishingUiModel(
    val topTabs: List<String>,
    val topTabContent: List<FurnishingTopTabContent>
)
