/*
 * Turns a DiscountsResponse into the discount screen's models: promotion items, category tabs with
 * counts, and active certificates.
 */
package ru.bravilor.presentation.profile.discounts.model

import ru.bravilor.data.cabinet.promo.model.remote.response.DiscountsResponse

interface DiscountsItemUiMapper {
    fun map(response: DiscountsResponse): List<PromoItemModel>
    fun getCategories(response: DiscountsResponse): List<PromoCategory>
    fun getCerts(response: DiscountsResponse): List<ActiveDiscountCertificate>
}
