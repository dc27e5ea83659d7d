/*
 * Gson model of one discount certificate, where the JSON key expire maps to expireDate and any
 * missing key stays null.
 */
package ru.bravilor.data.cabinet.promo.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DiscountCertificate(
    @Expose val id : Int? = null,
    @Expose val name: String? = null,
    @Expose val url : String? = null,
    @Expose @SerializedName("expire") val expireDate: String? = null
)
