package ru.bravilor.presentation.profile.model

/**
 * Screen state; needPromo is true only when a typed bonus card exists.
 */
data class ProfileUiModel(
    val avatar: String?,
    val name: String,
    val card: ProfileBonusCardUi?,
    val promoCount: Int,
    val needPromo: Boolean,

    val furniture: ProfileBlockUi,
    val investments: ProfileBlockUi,
    val recommendation: ProfileBlockUi,
    val faq: ProfileBlockUi
)
