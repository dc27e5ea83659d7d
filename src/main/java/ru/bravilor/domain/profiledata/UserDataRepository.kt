/*
 * Declares the suspend operations on the current user's data. They cover the profile, bonus card
 * and photo upload, and agreeing to conditions by code or by surname and email. Carted and
 * favorite flats are handled here too. Every call returns an ApiResponse except getCartedFlats.
 */
package ru.bravilor.domain.profiledata

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.oldapi.response.Base64File
import ru.bravilor.data.profiledata.profile.model.remote.response.BonusCard
import ru.bravilor.data.profiledata.userdata.model.remote.request.SOPDSendCodeRequest
import ru.bravilor.data.profiledata.userdata.model.remote.request.UserRequest
import ru.bravilor.data.profiledata.userdata.model.remote.response.SOPDCodeResponse
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserData
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserImage
import ru.bravilor.domain.profiledata.profile.model.CartedFlat

interface UserDataRepository {

    suspend fun getUser(): ApiResponse<UserData>

    /**
     * Returns mapped CartedFlat models directly, with no ApiResponse wrapper around them.
     */
    suspend fun getCartedFlats(): List<CartedFlat>

    suspend fun getBonusCard(): ApiResponse<BonusCard>

    suspend fun updateUser(request: UserRequest): ApiResponse<Boolean>

    suspend fun uploadUserImage(file: Base64File): ApiResponse<UserImage>

    suspend fun getAcceptConditionsCode(): ApiResponse<SOPDCodeResponse>

    suspend fun verifyAcceptConditionsCode(request: SOPDSendCodeRequest): ApiResponse<Boolean>

    suspend fun getAcceptConditions(): ApiResponse<String>

    suspend fun acceptConditions(surname: String, email: String): ApiResponse<Boolean>

    /**
     * Favorite flats are addressed by a String ID, while CartedFlat.id is an Int.
     */
    suspend fun deleteFavoriteFlat(id: String): ApiResponse<Boolean>

    suspend fun addFavoriteFlat(id: String): ApiResponse<Boolean>
}
