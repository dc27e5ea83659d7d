/*
 * Item models for the multi-search lists. Each wraps the place variant it was built from, along
 * with a title and a selected flag. Each subtype keeps the variant's subtitle under its own field
 * name, and the subway kind also holds a parsed color int.
 */
package ru.bravilor.presentation.multisearch.model

import ru.bravilor.domain.search.model.PlaceFilter

sealed interface MultiSearchUiModel {
    val title: String
    val isSelected: Boolean
    /**
     * The source variant. The mapper sets isSelected by matching this variant against the filters'
     * place list.
     */
    val variant: PlaceFilter.PlaceVariant

    data class MultiSearchObject(
        override val title: String,
        val subway: String,
        override val isSelected: Boolean,
        override val variant: PlaceFilter.PlaceVariant,
    ) : MultiSearchUiModel

    data class MultiSearchSubway(
        override val title: String,
        val color: Int,
        val line: String,
        override val isSelected: Boolean,
        override val variant: PlaceFilter.PlaceVariant,
    ) : MultiSearchUiModel

    data class MultiSearchArea(
        override val title: String,
        val type: String,
        override val isSelected: Boolean,
        override val variant: PlaceFilter.PlaceVariant,
    ) : MultiSearchUiModel
}
