package ru.bravilor.data.search.model.local.model

import b6.c_2

/**
 * Non-nullable fields: every key must be present when this is built.
 */
data class PlaceVariantEmbedded(
    @c_2("type")
    val type: PlaceVariantTypeEmbedded,
    @c_2("title")
    val title: String,
    @c_2("subtitle")
    val subtitle: String,
    @c_2("color")
    val color: String,
    @c_2("value")
    val value: String
) {
    /**
     * Each constant is mapped through c_2 to its lowercase name.
     */
    enum class PlaceVariantTypeEmbedded {
        @c_2("subway")
        SUBWAY,
        @c_2("object")
        OBJECT,
        @c_2("region")
        REGION,
        @c_2("unknown")
        UNKNOWN
    }
}
