/*
 * A rooms filter parsed by Gson, offering titled string options in variants. Its value is a list
 * of strings of the same kind as an option's value.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class RoomsFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("variants")
    val variants: List<RoomsVariantEmbedded>?,
    @SerializedName("value")
    val value: List<String>?
) {

    /**
     * One rooms option that pairs a display title with its string value; either may be null after
     * parsing.
     */
    data class RoomsVariantEmbedded(
        @SerializedName("title")
        val title: String?,
        @SerializedName("value")
        val value: String?,
    )
}
