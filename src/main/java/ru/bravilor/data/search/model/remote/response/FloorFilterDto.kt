/*
 * Gson fills this floor filter from JSON: type tags, title, offered variants and selected integer
 * values. Every field is nullable, so any absent key stays null.
 */
package ru.bravilor.data.search.model.remote.response

import com.google.gson.annotations.SerializedName

data class FloorFilterDto(
    @SerializedName("type")
    val type: List<FilterTypeDto>? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("variants")
    var variants: List<FloorVariantDto>? = null,
    @SerializedName("value")
    var value: List<Int>? = null,
) {
    /**
     * One offered choice: a display title paired with the integer stored in the outer value list.
     */
    data class FloorVariantDto(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("value")
        val value: Int? = null,
    )
}
