/*
 * Describes one flat entry as a JSON object, mapping the server's snake_case keys onto Kotlin
 * properties through Gson.
 */
package ru.bravilor.data.profiledata.userdata.model.remote.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every property defaults to null, so a key missing from the JSON stays null; price and basePrice
 * use BigDecimal to keep the sent decimal amounts exact.
 */
data class CartedFlatDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("object_title") val title: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("rooms_title_short") val roomTitleShort: String? = null,
    @SerializedName("number") val number: String? = null,
    @SerializedName("area") val area: Double? = null,
    @SerializedName("date_complete") val completion: String? = null,
    @SerializedName("price") val price: BigDecimal? = null,
    @SerializedName("base_price") val basePrice: BigDecimal? = null,
    @SerializedName("can_reserve") val canReserve: Boolean? = null
)
