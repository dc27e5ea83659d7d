/*
 * Decodes a credit summary with Gson: a CreditStatus value, a date string, a send flag, amount and
 * term limits, a bank count and a list of CreditFaq entries. Every field is nullable, so callers
 * must handle keys the JSON omits.
 */
package ru.bravilor.data.credit.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CreditPotentialResponse(
    @SerializedName("status") @Expose val status: CreditStatus? = null,
    @SerializedName("date") @Expose val date: String? = null,
    @SerializedName("can_send") @Expose val canSend: Boolean? = null,
    @SerializedName("max_price") @Expose val maxPrice: BigDecimal? = null,
    @SerializedName("max_term") @Expose val maxTerm: Int? = null,
    @SerializedName("bank_count") @Expose val bankCount: Int? = null,
    @SerializedName("faq") @Expose val faq: List<CreditFaq>? = null)
