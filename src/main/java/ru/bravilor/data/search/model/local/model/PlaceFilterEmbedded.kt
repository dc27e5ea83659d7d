package ru.bravilor.data.search.model.local.model

import b6.c_2

/**
 * Place filter; value lists selected variant strings, so several places can be chosen at once.
 */
data class PlaceFilterEmbedded(
    @c_2("type")
    val type: List<FilterTypeEmbedded>?,
    @c_2("title")
    val title: String?,
    @c_2("variants")
    val variants: List<PlaceVariantEmbedded>?,
    @c_2("value")
    val value: List<String>?
) {
    /**
     * Nested variant with nullable fields, distinct from the top-level PlaceVariantEmbedded of the
     * same name.
     */
    data class PlaceVariantEmbedded(
        @c_2("type")
        val type: PlaceVariantTypeEmbedded?,
        @c_2("title")
        val title: String?,
        @c_2("subtitle")
        val subtitle: String?,
        @c_2("color")
        val color: String?,
        @c_2("value")
        val value: String?
    ) {
        /**
         * Constants carry no c_2 names here, unlike the top-level enum.
         */
        enum class PlaceVariantTypeEmbedded {
            SUBWAY, OBJECT, REGION, UNKNOWN
        }
    }
}
