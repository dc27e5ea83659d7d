/*
 * Body of v1/personal_discounts, holding category names, certificates and promotions, each null if
 * its key is missing.
 */
package ru.bravilor.data.cabinet.promo.model.remote.response

import com.google.gson.annotations.Expose

data class DiscountsResponse(
    @Expose val categories: List<String>? = null,
    @Expose val certificates: List<DiscountCertificate>? = null,
    @Expose val promotions: List<Promotion>? = null
)
