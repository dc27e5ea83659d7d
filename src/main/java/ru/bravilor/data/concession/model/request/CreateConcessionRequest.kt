/*
 * Body for creating a concession, which Gson writes as JSON with a price key and a phone key.
 */
package ru.bravilor.data.concession.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class CreateConcessionRequest(
    @Expose
    @SerializedName(value = "price")
    val price: BigDecimal,
    @Expose
    @SerializedName(value = "phone")
    val phone: String
)
