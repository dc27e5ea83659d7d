/*
 * Implements the user data repository by forwarding almost every call to one of two APIs: profile,
 * image, conditions and bonus card calls go to the user data API, and cart calls go to the cart
 * API. Two methods do more than forward. The conditions document address is built locally with no
 * network call. The carted flats list is unwrapped from its response and mapped to domain objects.
 * The class keeps no state of its own beyond the two APIs and the mapper it is given.
 */
package ru.bravilor.data.profiledata.userdata

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.oldapi.response.Base64File
import ru.bravilor.data.profiledata.UserDataApi
import ru.bravilor.data.profiledata.profile.model.remote.response.BonusCard
import ru.bravilor.data.profiledata.userdata.model.remote.CartApi
import ru.bravilor.data.profiledata.userdata.model.remote.request.SOPDSendCodeRequest
import ru.bravilor.data.profiledata.userdata.model.remote.request.UserRequest
import ru.bravilor.data.profiledata.userdata.model.remote.response.SOPDCodeResponse
import ru.bravilor.data.profiledata.userdata.model.remote.response.SecondAuthRequest
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserData
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserImage
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.domain.profiledata.profile.model.CartedFlat
import ru.bravilor.domain.profiledata.profile.model.CartedFlatsDomainMapper

class UserDataRepositoryImpl(
    private val api: UserDataApi,
    private val cartApi: CartApi,
    private val domainMapper: CartedFlatsDomainMapper
) : UserDataRepository {

    override suspend fun getUser(): ApiResponse<UserData> = api.getUser()

    override suspend fun updateUser(request: UserRequest): ApiResponse<Boolean> = api.updateUser(request)

    /**
     * Only the file field of the Base64 file is wrapped into a UserImage for upload.
     */
    override suspend fun uploadUserImage(file: Base64File): ApiResponse<UserImage> = api.uploadUserImage(UserImage(file.file))

    // The conditions document is served from a fixed address
    override suspend fun getAcceptConditions(): ApiResponse<String> = ApiResponse<String>()
        .apply {
            // No request is made here; apart from this result, the response keeps whatever
            // ApiResponse's no-argument constructor sets.
            result = "https://api01.developer.example/u/sopd_reg.pdf"
        }

    override suspend fun getAcceptConditionsCode(): ApiResponse<SOPDCodeResponse> = api.getAcceptConditionsCode()

    /**
     * SecondAuthRequest is built positionally, with email first and surname second, so its
     * parameter order must match this call.
     */
    override suspend fun acceptConditions(surname: String, email: String): ApiResponse<Boolean> = api.acceptConditions(
        SecondAuthRequest(
            email,
            surname
        )
    )

    override suspend fun verifyAcceptConditionsCode(request: SOPDSendCodeRequest): ApiResponse<Boolean> = api.verifyAcceptConditionsCode(request)

    override suspend fun getBonusCard(): ApiResponse<BonusCard> = api.getBonusCard()

    /**
     * Because let is not null-safe here, mapToDomain receives the result as it is, so the mapper
     * decides what a missing or empty cart turns into.
     */
    override suspend fun getCartedFlats(): List<CartedFlat> = cartApi.getCartedFlats()?.result.let {
        domainMapper.mapToDomain(it)
    }

    /**
     * The return type is inferred from CartApi, so add and delete both return ApiResponse<Boolean>
     * unwrapped.
     */
    override suspend fun addFavoriteFlat(id: String) = cartApi.addFavoriteFlat(id)

    override suspend fun deleteFavoriteFlat(id: String) = cartApi.deleteFavoriteFlat(id)
}
