/*
 * Implements the domain PromoRepository by forwarding each call straight to the injected PromoApi,
 * with no caching, mapping or error handling here, so the ApiResponse produced by the API layer
 * reaches the caller unchanged.
 */
package ru.bravilor.data.cabinet.promo

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.cabinet.promo.model.remote.PromoApi
import ru.bravilor.data.cabinet.promo.model.remote.response.DiscountsResponse
import ru.bravilor.data.cabinet.promo.model.remote.response.PromoResponse
import ru.bravilor.domain.cabinet.promo.PromoRepository

class PromoRepositoryImpl(
    private val api: PromoApi
) : PromoRepository {

    override suspend fun getPromotions(): ApiResponse<PromoResponse> {
        return api.getPromotions()
    }

    override suspend fun getPromoCount(): ApiResponse<Int> {
        return api.getPromoCount()
    }

    override suspend fun getDiscounts(): ApiResponse<DiscountsResponse> {
        return api.getDiscounts()
    }

    /**
     * Despite its name, this maps to a GET request in PromoApi.
     */
    override suspend fun sendCertWasDownloaded(id: Int): ApiResponse<Boolean>  = api.sendCertWasDownloaded(id)
}
