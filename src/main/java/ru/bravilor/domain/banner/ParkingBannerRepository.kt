/*
 * Declares parking-banner access by deposit id: fetch banner info, check a banner, and send an
 * answer, which returns nothing.
 */
package ru.bravilor.domain.banner

import ru.bravilor.data.banner.model.remote.response.ParkingBannerInfo
import ru.bravilor.data.base.remote.ApiResponse

interface ParkingBannerRepository {
    suspend fun getBannerInfo(): ApiResponse<ParkingBannerInfo>
    suspend fun sendParkingAnswer(depositId: Int)
    suspend fun checkParkingBanner(depositId: Int): ApiResponse<Boolean>
}
