package ru.bravilor.presentation.multisearch.model

import ru.bravilor.domain.search.model.PlaceFilter

/**
 * Each model keeps its source variant so a selection can be mapped back to the filter.
 */
sealed interface MultiSearchUiModel {
    data class MultiSearchObject(
        val title: String,
        val subway: String,
        val isSelected: Boolean,
        val variant: PlaceFilter.PlaceVariant,
    ) : MultiSearchUiModel

    data class MultiSearchSubway(
        val title: String,
        val color: Int,
        val line: String,
        val isSelected: Boolean,
        val variant: PlaceFilter.PlaceVariant,
    ) : MultiSearchUiModel

    data class MultiSearchArea(
        val title: String,
        val type: String,
        val isSelected: Boolean,
        val variant: PlaceFilter.PlaceVariant,
    ) : MultiSearchUiModel
}
