/*
 * Bonus card display data, its text fields already formatted for showing.
 */
package ru.bravilor.presentation.profile.model

data class ProfileBonusCardUi(
    val discount: String,
    val cardType: BonusCardStatus,
    val cardNumber: String,
    val expirationDate: String
)
