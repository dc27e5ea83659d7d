/*
 * Contract for turning card, user, promo count and profile texts into one profile screen model.
 */
package ru.bravilor.presentation.profile.model

import ru.bravilor.data.profiledata.profile.model.remote.response.BonusCard
import ru.bravilor.data.profiledata.profile.model.remote.response.ProfileResponse
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserData

interface ProfileUiMapper {
    /**
     * Only profileTexts is required; the other inputs may be null.
     */
    fun map(card: BonusCard?, user: UserData?, promoCount: Int?, profileTexts: ProfileResponse): ProfileUiModel
}
