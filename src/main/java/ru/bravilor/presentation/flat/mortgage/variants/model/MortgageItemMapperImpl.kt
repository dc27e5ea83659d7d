/*
 * Builds the rows of the mortgage variants screen from a FlatMortgages response. It adds two input
 * rows for down payment and period, then one variant row per terms entry. Rows for available
 * variants come before unavailable ones, and a spacer ends the list. Labels come from
 * ResourcesProvider, and amounts are formatted with Russian digit grouping.
 */
package ru.bravilor.presentation.flat.mortgage.variants.model

import java.util.Locale

import ru.bravilor.R
import ru.bravilor.data.flat.noncommercial.model.remote.response.FlatMortgages
import ru.bravilor.presentation.base.ResourcesProvider

class MortgageItemMapperImpl(
    private val resourcesProvider: ResourcesProvider
) : MortgageItemMapper {

    /**
     * Uses the ru-RU grouping separator, so 1234567 becomes "1 234 567". A negative value gives
     * null instead of text.
     */
    private fun Int.getPriceFormatted() =
        if (this >= 0) String.format(Locale("ru", "RU"), "%,d", this) else null

    override fun map(
        flatPrice: Int, selectedTerms: Int?, response: FlatMortgages
    ): List<MortgageListItems> {
        // A missing down payment is shown and stored as 0.
        val firstPaySet = MortgageListItems.InputItem(
            type = MortgageListItems.InputItem.InputType.FIRST_PAY,
            hint = resourcesProvider.getString(R.string.hint_first_pay),
            valueText = resourcesProvider.getString(
                R.string.deal_item_price_text,
                (response.downPayment ?: 0).getPriceFormatted()
            ),
            value = response.downPayment ?: 0
        )

        val termsSet = MortgageListItems.InputItem(
            type = MortgageListItems.InputItem.InputType.TERMS,
            hint = resourcesProvider.getString(R.string.hint_terms),
            valueText = resourcesProvider.getString(R.string.label_terms, response.period),
            value = response.period ?: 0
        )

        // Each terms entry becomes one variant row. A missing period, rate or monthly payment
        // falls back to zero, missing texts become empty, and a missing availability flag makes
        // the row inactive.
        val termsItem = response.terms.orEmpty().map { terms ->
            val period = terms.period ?: 0
            val rate = terms.rate ?: .0
            MortgageListItems.MortgageVariantItem(
                title = terms.programName.orEmpty(),
                description = terms.description.orEmpty(),
                termsText = resourcesProvider.getString(
                    R.string.deal_item_terms_description_years,
                    period
                ),
                terms = period,
                rateText = resourcesProvider.getString(R.string.deal_item_terms_description_rate, rate.toString()),
                rate = rate,
                fullPrice = resourcesProvider.getString(R.string.deal_item_price_text, flatPrice.getPriceFormatted()),
                monthlyPrice = resourcesProvider.getString(
                    R.string.deal_item_price_text,
                    (terms.monthlyPayment ?: 0).getPriceFormatted()
                ),
                isSelected = false,
                isActive = terms.available ?: false,
                blockedText = resourcesProvider.getString(R.string.regular)
            )
        }

        // Active variants go first, blocked ones after them
        val listItems = buildList<MortgageListItems> {
            // Input rows always come first: down payment, then period.
            add(firstPaySet)
            add(termsSet)
            // Within each group, rows keep the order they had in the response.
            termsItem.forEach { if (it.isActive) add(it) }
            termsItem.forEach { if (!it.isActive) add(it) }
            // The spacer is always the last row, even when the response has no terms.
            add(MortgageListItems.Space)
        }

        return listItems
    }
}
