/*
 * Declares a suspend fetch of the profile texts wrapped in an ApiResponse.
 */
package ru.bravilor.domain.profiledata.profile

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.profiledata.profile.model.remote.response.ProfileResponse

interface ProfileRepository {
    suspend fun getProfileTexts(): ApiResponse<ProfileResponse>
}
