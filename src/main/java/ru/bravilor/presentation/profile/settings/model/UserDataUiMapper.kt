/*
 * Converts server user data in two directions: into the settings UI model and into an update
 * request.
 */
package ru.bravilor.presentation.profile.settings.model

import ru.bravilor.data.profiledata.userdata.model.remote.request.UserRequest
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserData

interface UserDataUiMapper {
    fun mapToUi(userData: UserData): UserDataUiModel

    fun mapToRequest(userData: UserData): UserRequest
}
