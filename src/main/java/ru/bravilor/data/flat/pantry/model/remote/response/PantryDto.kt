/*
 * Holds the pantry JSON that Gson reads, with nested parameter entries. Every field is nullable,
 * so missing keys leave null for the mapper to handle.
 */
package ru.bravilor.data.flat.pantry.model.remote.response

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class PantryDto(

    @SerializedName("id") val id: Long? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("images") val images: List<String>? = null,
    @SerializedName("price") val price: BigDecimal? = null,
    @SerializedName("rooms_title") val title: String? = null,
    @SerializedName("rooms_title_short") val titleShort: String? = null,
    @SerializedName("area") val area: Double? = null,
    @SerializedName("floor") val floor: Int? = null,
    @SerializedName("object_title") val objectTitle: String? = null,
    @SerializedName("in_cart") val inCart: Boolean? = null,
    @SerializedName("can_reserve") val canReserve: Boolean? = null,
    @SerializedName("parameters") val parameters: List<PantryParametersDto>? = null

) {

    /**
     * Each parameter is a title and value pair, and both are kept as strings.
     */
    data class PantryParametersDto(
        @SerializedName("title") val title: String? = null,
        @SerializedName("value") val value: String? = null
    )

}
