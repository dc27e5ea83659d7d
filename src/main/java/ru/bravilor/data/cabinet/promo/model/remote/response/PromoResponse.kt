/*
 * Body of v1/promotions, holding category names and promotions, each null when its key is missing.
 */
package ru.bravilor.data.cabinet.promo.model.remote.response

import com.google.gson.annotations.Expose

data class PromoResponse(
    @Expose val categories: List<String>? = null,
    @Expose val promotions: List<Promotion>? = null
)
