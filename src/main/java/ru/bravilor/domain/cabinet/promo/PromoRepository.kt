/*
 * Declares suspend calls for the promo section. They load promotions, discounts and a promo count,
 * and report a downloaded certificate by its id, each returning ApiResponse.
 */
package ru.bravilor.domain.cabinet.promo

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.cabinet.promo.model.remote.response.DiscountsResponse
import ru.bravilor.data.cabinet.promo.model.remote.response.PromoResponse

interface PromoRepository {
    suspend fun getPromotions(): ApiResponse<PromoResponse>

    suspend fun getDiscounts(): ApiResponse<DiscountsResponse>

    suspend fun getPromoCount(): ApiResponse<Int>

    suspend fun sendCertWasDownloaded(id: Int): ApiResponse<Boolean>
}
