/*
 * Holds the settings screen's user data with every null replaced except the avatar.
 */
package ru.bravilor.presentation.profile.settings.model

import android.net.Uri

data class UserDataUiModel(
    val name: String,
    val avatar: Uri?,
    val isNotifyEmail: Boolean,
    val isNotifyLkMsg: Boolean,
    val isNotifySms: Boolean
)
