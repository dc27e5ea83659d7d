/*
 * One profile info block for display; icon and link may be absent.
 */
package ru.bravilor.presentation.profile.model

import androidx.annotation.DrawableRes

data class ProfileBlockUi(
    @DrawableRes val icon: Int?,
    val title: String,
    val text: String,
    val link: String?,

    val type: BlockType
)
