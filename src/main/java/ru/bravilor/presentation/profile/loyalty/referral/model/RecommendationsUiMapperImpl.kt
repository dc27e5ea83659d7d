/*
 * Converts raw referral invites into display models. It replaces missing text with empty strings,
 * formats the phone, date and reward amount, and takes the color from the status. Invites without
 * a status are dropped, and a null or empty input yields an empty list.
 */
package ru.bravilor.presentation.profile.loyalty.referral.model

import java.util.Locale

import ru.bravilor.R
import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralInvite
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.utils.FormatUtils

class RecommendationsUiMapperImpl(private val resourcesProvider: ResourcesProvider) : RecommendationsUiMapper {
    override fun map(response: List<ReferralInvite>?): List<RecommendationUiModel> {
        if (response.isNullOrEmpty()) {
            return emptyList()
        }
        // mapNotNull combined with status?.let skips any invite whose status is null, and an
        // absent id becomes -1. The amount text is always set: a null amount counts as 0, and a
        // negative one formats to null, which orEmpty turns into an empty argument.
        return response.mapNotNull { item ->
            item.status?.let { status ->
                RecommendationUiModel(
                    id = item.id ?: -1,
                    name = item.name ?: "",
                    phone = item.phone?.let { FormatUtils.formatPhoneNumber(it) } ?: "",
                    status = status,
                    statusText = item.statusText ?: "",
                    statusColor = status.color,
                    dateText = item.date?.let {
                        resourcesProvider.getString(R.string.format_date, it)
                    },
                    description = item.description ?: "",
                    amount = resourcesProvider.getString(R.string.loyalty_referral_documents_amount_text, getPriceFormatted(price = item.amount ?: 0).orEmpty()),
                    documents = item.docs?.map {
                        RecommendationUiModel.RecommendationDocument(it.title ?: "", it.href)
                    }
                )
            }
        }
    }

    /**
     * Formats non-negative amounts with the Russian grouping separator between thousands, so
     * 1500000 becomes 1 500 000. Negative values return null.
     */
    private fun getPriceFormatted(price: Int): String? {
        return if (price >= 0) {
            val ruLocale = Locale("ru", "RU")
            String.format(ruLocale, "%,d", price)
        } else {
            null
        }
    }
}
