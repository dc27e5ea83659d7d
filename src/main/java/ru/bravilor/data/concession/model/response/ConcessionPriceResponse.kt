/*
 * Price levels returned by getConcessionPrices. Each of min, middle and max is a nullable
 * BigDecimal that stays null when its JSON key is missing.
 */
package ru.bravilor.data.concession.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class ConcessionPriceResponse(
    @Expose
    @SerializedName(value = "min")
    val min: BigDecimal? = null,
    @Expose
    @SerializedName(value = "middle")
    val middle: BigDecimal? = null,
    @Expose
    @SerializedName(value = "max")
    val max: BigDecimal? = null,
)
