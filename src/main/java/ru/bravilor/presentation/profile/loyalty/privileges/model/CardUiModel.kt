/*
 * Holds a bonus card's status type and its preformatted number and expiry strings.
 */
package ru.bravilor.presentation.profile.loyalty.privileges.model

import ru.bravilor.presentation.profile.model.BonusCardStatus

data class CardUiModel(
    val cardType: BonusCardStatus,
    val cardNumber: String,
    val expirationDate: String,
)
