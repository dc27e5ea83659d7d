/*
 * Implements ProfileRepository by passing getProfileTexts straight to ProfileApi, adding no
 * caching, mapping or error handling.
 */
package ru.bravilor.data.profiledata.profile

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.profiledata.profile.model.remote.ProfileApi
import ru.bravilor.data.profiledata.profile.model.remote.response.ProfileResponse
import ru.bravilor.domain.profiledata.profile.ProfileRepository

class ProfileRepositoryImpl(
    private val profileApi: ProfileApi
) : ProfileRepository {

    override suspend fun getProfileTexts(): ApiResponse<ProfileResponse> {
        return profileApi.getProfileTexts()
    }
}
