/*
 * Implements the domain parking-banner repository by wrapping the deposit id in a request body and
 * forwarding each call to the Retrofit API, returning its results unchanged.
 */
package ru.bravilor.data.banner

import ru.bravilor.data.banner.model.remote.ParkingBannerApi
import ru.bravilor.data.banner.model.remote.request.ParkingBannerRequest
import ru.bravilor.data.banner.model.remote.response.ParkingBannerInfo
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.domain.banner.ParkingBannerRepository

internal class ParkingBannerRepositoryImpl(
    private val api: ParkingBannerApi,
) : ParkingBannerRepository {

    override suspend fun checkParkingBanner(depositId: Int): ApiResponse<Boolean> =
        api.checkParkingBanner(ParkingBannerRequest(depositId))

    /**
     * The API method declares no return type, so nothing comes back.
     */
    override suspend fun sendParkingAnswer(depositId: Int) {
        return api.sendParkingAnswer(ParkingBannerRequest(depositId))
    }

    override suspend fun getBannerInfo(): ApiResponse<ParkingBannerInfo> {
        return api.getBannerInfo()
    }
}
