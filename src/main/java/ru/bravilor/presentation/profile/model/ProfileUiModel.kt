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
) {
    /** The blocks as the screen lays them out: recommendation and furniture share a row. */
    val blocks: List<ProfileBlockUi> get() = listOf(recommendation, furniture, investments, faq)

    /** The screen's name for promoCount. */
    val discountsCount: Int get() = promoCount
}
