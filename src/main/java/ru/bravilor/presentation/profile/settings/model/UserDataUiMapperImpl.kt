/*
 * Implements the user-data mapping without state: field copying with null handling.
 */
package ru.bravilor.presentation.profile.settings.model

import android.net.Uri

import ru.bravilor.data.profiledata.userdata.model.remote.request.UserRequest
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserData

class UserDataUiMapperImpl : UserDataUiMapper {
    /**
     * Fills every gap with a default: a null name becomes an empty string, null flags become
     * false, and a null or empty avatar becomes a null Uri rather than Uri.parse("").
     */
    override fun mapToUi(userData: UserData): UserDataUiModel {
        return UserDataUiModel(
                name = userData.name ?: "",
                avatar = userData.avatar?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) },
                isNotifyEmail = userData.notifyEmail ?: false,
                isNotifyLkMsg = userData.notifyLkmsg ?: false,
                isNotifySms = userData.notifySms ?: false
        )
    }

    /**
     * Copies fields unchanged, nulls included, and leaves the avatar out.
     */
    override fun mapToRequest(userData: UserData): UserRequest {
        return UserRequest(
                phone = userData.phone,
                email = userData.email,
                surname = userData.surname,
                name = userData.name,
                patronymic = userData.patronymic,
                birthday = userData.birthday,
                notifySms = userData.notifySms,
                notifyEmail = userData.notifyEmail,
                notifyLkmsg = userData.notifyLkmsg
        )
    }
}
