/*
 * Builds the credit screen model from a server response. The response status picks one card
 * variant, missing numeric fields fall back to zero, and display strings come from the injected
 * resources provider. FAQ entries without a question or an answer are dropped.
 */
package ru.bravilor.presentation.credit.model

import java.math.BigDecimal
import java.util.Locale

import ru.bravilor.R
import ru.bravilor.data.credit.model.remote.response.CreditPotentialResponse
import ru.bravilor.data.credit.model.remote.response.CreditStatus
import ru.bravilor.presentation.base.ResourcesProvider

class CreditPotentialUiMapperImpl(
    private val resources: ResourcesProvider
) : CreditPotentialUiMapper {

    override fun map(response: CreditPotentialResponse?): CreditPotentialUiModel {
        // A null response or a null status throws instead of returning a fallback model, so
        // callers must catch the exception.
        if (response == null) throw Throwable("Incorrect status!")
        val status = response.status ?: throw Throwable("Incorrect status!")
        val statusCard = when (status) {
            CreditStatus.FIRST_CONTACT -> CreditStatusCard.FirstContact

            CreditStatus.IN_PROGRESS -> CreditStatusCard.InProgress

            CreditStatus.BAD_RESULT -> CreditStatusCard.BadResult(
                date = response.date.orEmpty(),
                canSend = response.canSend ?: false
            )
            CreditStatus.GOOD_RESULT -> {
                // Absent values become zero, so a missing term still produces the zero-quantity
                // plural form instead of failing.
                val price = response.maxPrice ?: BigDecimal.ZERO
                val maxTerm = response.maxTerm ?: 0
                val bankCount = response.bankCount ?: 0
                CreditStatusCard.GoodResult(
                    date = response.date.orEmpty(),
                    maxPrice = formatPriceWithRouble(price),
                    maxTerm = resources.getQuantityString(R.plurals.month, maxTerm, maxTerm),
                    bankCount = resources.getQuantityString(R.plurals.bank, bankCount, bankCount),
                    canSend = response.canSend ?: false
                )
            }
        }
        // Filtering first ensures each FaqItem has non-empty text on both sides, and a null list
        // becomes an empty one.
        val faq = response.faq
            ?.filter { it.quest.isNullOrEmpty().not() && it.reply.isNullOrEmpty().not() }
            ?.map { FaqItem(it.quest.orEmpty(), it.reply.orEmpty()) }
            ?: emptyList()

        return CreditPotentialUiModel(
            statusCard = statusCard,
            faqList = faq,
            isFirst = status == CreditStatus.FIRST_CONTACT
        )
    }

    private fun formatPriceWithRouble(price: BigDecimal): String {
        // toInt drops the fraction, so 1500000.75 becomes 1500000. The digits are then grouped
        // with the ru-RU separator and placed into the rouble string template.
        val formattedStrInt = price.toInt()
        return resources.getString(
            R.string.price_with_rouble,
            String.format(Locale("ru", "RU"), "%,d", formattedStrInt),
        )
    }
}
