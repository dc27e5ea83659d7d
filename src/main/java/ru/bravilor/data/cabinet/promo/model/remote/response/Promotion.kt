/*
 * Gson model of one promotion, shared by PromoResponse and DiscountsResponse, in which every field
 * is nullable and defaults to null.
 */
package ru.bravilor.data.cabinet.promo.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Promotion(
    @Expose val id: Int? = null,
    @Expose val logo: String? = null,
    @Expose val name: String? = null,
    @Expose val action: String? = null,
    @Expose val category: String? = null,
    @Expose val site: List<String>? = null,
    @Expose val phone: String? = null,
    @Expose val email: String? = null,
    @Expose val description: String? = null,
    @Expose @SerializedName("promocode") val promoCode: String? = null,
    @Expose val certificate : String? = null
)
