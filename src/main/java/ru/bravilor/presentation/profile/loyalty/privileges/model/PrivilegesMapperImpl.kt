/*
 * Converts the privileges response into the page UI model, using empty strings for missing text.
 * The card is included only when the response marks it as existing. Its number and expiry are
 * formatted through string resources, with the expiry date written as day.month.year. Each status
 * becomes a status card whose image comes from the BonusCardStatus type for its status code.
 */
package ru.bravilor.presentation.profile.loyalty.privileges.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.bravilor.R
import ru.bravilor.data.cabinet.pirivileges.model.remote.response.Card
import ru.bravilor.data.cabinet.pirivileges.model.remote.response.PrivilegesResponse
import ru.bravilor.data.cabinet.pirivileges.model.remote.response.Status
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.profile.model.BonusCardStatus

class PrivilegesMapperImpl(
    private val resourcesProvider: ResourcesProvider
) : PrivilegesMapper {
    /**
     * Returns null when the card is absent or when isExist() is false or null, so the page model
     * then has no card.
     */
    private fun getCard(card: Card?): CardUiModel? = card?.takeIf { it.isExist() == true }
        ?.run {
            CardUiModel(
                cardType = BonusCardStatus.getCardType(this.status.orEmpty()),
                cardNumber = resourcesProvider.getString(R.string.profile_card_number, number.orEmpty()),
                expirationDate = resourcesProvider.getString(
                    R.string.profile_card_date_expiration,
                    getDate(this.expired)
                ),
            )
        }

    /**
     * A null date yields an empty string, and that empty string is still inserted into the
     * expiration template.
     */
    private fun getDate(expireAt: Date?): String {
        val format = "dd.MM.yyyy"
        val locale = Locale("ru", "RU")
        return expireAt?.let { SimpleDateFormat(format, locale).format(it) }.orEmpty()
    }

    private fun getStatusCards(statuses: List<Status>): List<StatusInfoCard> =
        statuses.map {
            StatusInfoCard(
                status = it.status.orEmpty(),
                statusName = it.name.orEmpty(),
                statusImage = BonusCardStatus.getCardType(it.status.orEmpty()).statusDrawable,
                description = it.shortDescription.orEmpty(),
                descriptionList = it.list.orEmpty().map { DescriptionItem(text = it) },
                info = it.fullDescription.orEmpty()
            )
        }

    /**
     * Image URLs pass through as they are and may be null. Text fields default to empty, and a
     * null status list gives no status cards.
     */
    override fun map(result: PrivilegesResponse): PrivilegesPageUiModel = PrivilegesPageUiModel(
        card = getCard(result.card),
        statusCards = getStatusCards(result.statuses ?: emptyList()),
        header = result.title.orEmpty(),
        description = result.description.orEmpty(),
        mainImage = result.mainImageUrl,
        bannerTitle = result.bannerTitle.orEmpty(),
        bannerImage = result.bannerImageUrl
    )
}
