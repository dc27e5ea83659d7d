/*
 * Body of the POST prices call, which Gson serializes as a single price key.
 */
package ru.bravilor.data.concession.model.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class ConcessionProfitRequest(
    @Expose
    @SerializedName(value = "price")
    val price: BigDecimal
)
