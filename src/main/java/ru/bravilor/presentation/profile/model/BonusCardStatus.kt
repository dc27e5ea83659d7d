package ru.bravilor.presentation.profile.model

import androidx.annotation.DrawableRes
import ru.bravilor.R

/**
 * Each status pairs a card background drawable with a status badge drawable.
 */
enum class BonusCardStatus(@DrawableRes val cardDrawable: Int, @DrawableRes val statusDrawable: Int) {
    BASE(R.drawable.bonus_card_light_blue, R.drawable.base_card),
    PRESTIGE(R.drawable.bonus_card_blue, R.drawable.prestige_status),
    PREMIUM(R.drawable.bonus_card_green, R.drawable.silver_card);

    companion object {
        // Maps the status code to a card status; unknown codes fall back to BASE
        fun getCardType(status: String): BonusCardStatus {
            // Codes "3" and any unrecognized value both map to BASE, so this never fails.
            return when(status) {
                "1" -> PRESTIGE
                "2" -> PREMIUM
                "3" -> BASE
                else -> BASE
            }
        }
    }
}
