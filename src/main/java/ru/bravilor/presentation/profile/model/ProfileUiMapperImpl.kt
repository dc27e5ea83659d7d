/*
 * Builds the profile screen model from server data in one pass, using the resources provider to
 * fill localized string patterns. Card details appear only when the card resolves to a type, and
 * the same check sets needPromo. The four info blocks are always built, with missing texts turned
 * into empty strings.
 */
package ru.bravilor.presentation.profile.model

import java.text.SimpleDateFormat
import java.util.Locale

import ru.bravilor.R
import ru.bravilor.data.profiledata.profile.model.remote.response.BonusCard
import ru.bravilor.data.profiledata.profile.model.remote.response.ProfileResponse
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserData
import ru.bravilor.presentation.base.ResourcesProvider

class ProfileUiMapperImpl(private val resourcesProvider: ResourcesProvider) : ProfileUiMapper {
    /**
     * Investments and FAQ blocks carry no icon, while furniture and recommendation use fixed
     * drawables.
     */
    override fun map(
        card: BonusCard?,
        user: UserData?,
        promoCount: Int?,
        profileTexts: ProfileResponse
    ): ProfileUiModel {
        // The name skips null parts, so a missing surname leaves no trailing space and a missing
        // user gives an empty name. A null promoCount becomes 0. The card is dropped when
        // getType() returns null, which is what keeps the !! below from throwing.
        return ProfileUiModel(
            avatar = user?.avatar,
            name = listOfNotNull(user?.name, user?.surname).joinToString(" "),
            card = card?.takeIf { c -> c.getType() != null}?.let { c ->
                ProfileBonusCardUi(
                    discount = resourcesProvider.getString(R.string.discount_pattern, c.curStatusPercent.toString()),
                    cardType = c.getType()!!,
                    cardNumber = resourcesProvider.getString(R.string.card_number_pattern, c.card.orEmpty()),
                    expirationDate = c.expiresAt?.let {
                        // Expiry is formatted as two-digit day and month plus four-digit year,
                        // dot-separated, in Russian locale. With no expiresAt the field is an
                        // empty string.
                        resourcesProvider.getString(R.string.expiration_date_pattern, SimpleDateFormat("dd.MM.yyyy", Locale("ru", "RU")).format(it))
                    }.orEmpty()
                )
            },
            promoCount = promoCount ?: 0,
            needPromo = card?.getType() != null,
            furniture = ProfileBlockUi(
                icon = R.drawable.ic_furniture,
                title = profileTexts.furniture?.title.orEmpty(),
                text = profileTexts.furniture?.text.orEmpty(),
                link = profileTexts.furniture?.link,
                type = BlockType.FURNITURE
            ),
            investments = ProfileBlockUi(
                icon =  null,
                title = profileTexts.investments?.title.orEmpty(),
                text = profileTexts.investments?.text.orEmpty(),
                link = profileTexts.investments?.link,
                type = BlockType.INVESTMENTS
            ),
            recommendation = ProfileBlockUi(
                icon = R.drawable.ic_recommendation,
                title = profileTexts.recommendation?.title.orEmpty(),
                text = profileTexts.recommendation?.text.orEmpty(),
                link = profileTexts.recommendation?.link,
                type = BlockType.RECOMMENDATION
            ),
            faq= ProfileBlockUi(
                icon =  null,
                title = profileTexts.faq?.title.orEmpty(),
                text = profileTexts.faq?.text.orEmpty(),
                link = profileTexts.faq?.link,
                type = BlockType.FAQ
            )
        )
    }
}
