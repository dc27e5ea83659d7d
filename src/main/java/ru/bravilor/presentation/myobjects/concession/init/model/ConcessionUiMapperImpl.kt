/*
 * Builds the concession screen model from InitParams and the optional prices by formatting numbers
 * with the Russian locale and filling text from string resources. map is the entry point: it
 * composes the title and subtitle from the room, area and floor helpers and formats every amount
 * through the two price formatters. The current price comes out as digits only, with no currency,
 * and is left editable; the other prices get the rouble template. Missing values become empty
 * strings or zero amounts rather than nulls.
 */
package ru.bravilor.presentation.myobjects.concession.init.model

import java.math.BigDecimal
import java.util.Locale
import kotlinx.collections.immutable.persistentListOf
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.myobjects.concession.init.InitConcessionViewModel.InitParams

class ConcessionUiMapperImpl(
    private val resourcesProvider: ResourcesProvider,
    private val preferencesHelper: SharedPreferencesHelper
): ConcessionUiMapper {
    /**
     * Gives two decimals with the Russian locale's separators, for example 45.5 becomes "45,50"; a
     * null area gives an empty string.
     */
    private fun getAreaFormatted(flatParams: InitParams): String {
        return flatParams.concessionFlatParams.area?.let {
            String.format(Locale("ru", "RU"), "%,.2f", it)
        } ?: ""
    }

    private fun getRoomsTitleShort(flatParams: InitParams): String {
        // The explicit comparison with true is needed because isStudio is nullable, so both null
        // and false fall through to the room count.
        return if (flatParams.concessionFlatParams.isStudio == true)
            resourcesProvider.getString(R.string.room_studio)
        else
            resourcesProvider.getString(R.string.rooms_short_count, flatParams.concessionFlatParams.rooms)
    }

    /**
     * Both the title and the subtitle reuse the room and area helpers, so a change there shows up
     * in both places.
     */
    private fun getSubtitle(flatParams: InitParams): String {
        return resourcesProvider.getString(
            R.string.dash_concession_subtitle,
            getRoomsTitleShort(flatParams),
            flatParams.concessionFlatParams.number ?: "",
            resourcesProvider.getString(R.string.m2_template, getAreaFormatted(flatParams)),
            resourcesProvider.getString(R.string.flat_story_template, flatParams.concessionFlatParams.floor, flatParams.concessionFlatParams.floors)
        )
    }

    private fun getTitle(flatParams: InitParams): String {
        return "${getRoomsTitleShort(flatParams)}, ${resourcesProvider.getString(R.string.m2_template, getAreaFormatted(flatParams))}"
    }

    /**
     * Shared with the editable price field, so any input is reduced to its digits before grouping;
     * a blank input yields an empty string rather than "0".
     */
    override fun formatPrice(price: String): String {
        if (price.isBlank())
            return ""
        // get digits from price string
        val cleanString = price.filter { it.isDigit() }
        val number = cleanString.toInt()
        // An input of "1500000" is formatted as 1 500 000, using the Russian locale's grouping
        // separator.
        return String.format(Locale("ru", "RU"), "%,d", number)
    }

    override fun formatPriceWithRouble(price: BigDecimal): String {
        // toInt drops the fractional part, so 1234.99 is shown as 1 234 inside the rouble
        // template.
        val number = price.toInt()
        return resourcesProvider.getString(
            R.string.rouble_template,
            String.format(Locale("ru", "RU"), "%,d", number)
        )
    }

    override fun map(
        flatParams: InitParams,
        minPrice: BigDecimal?,
        middlePrice: BigDecimal?,
        maxPrice: BigDecimal?,
        profit: BigDecimal?
    ): ConcessionUiModel {
        // A missing price or profit is shown as a zero amount rather than hidden, because each
        // value defaults to BigDecimal.ZERO before it is formatted.
        return ConcessionUiModel(
            title = getTitle(flatParams),
            imageUrl = flatParams.concessionFlatParams.flatImage ?: "",
            subtitle = getSubtitle(flatParams),
            objectTitle = flatParams.concessionFlatParams.objectTitle ?: "",
            completion = flatParams.concessionFlatParams.completionType ?: "",
            basePrice = formatPriceWithRouble(flatParams.concessionFlatParams.totalCost?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO), // Базовая цена
            minPrice = formatPriceWithRouble(minPrice ?: BigDecimal.ZERO),
            maxPrice = formatPriceWithRouble(maxPrice ?: BigDecimal.ZERO),
            currentPrice = CurrentPriceState(
                price = formatPrice(middlePrice?.toInt()?.toString() ?: ""), // Сумма выбранной цены
                isError = false,
                isEditable = true
            ),
            profit = ProfitState(
                isLoading = false,
                value = formatPriceWithRouble(profit ?: BigDecimal.ZERO)
            ),
            phoneNumber = preferencesHelper.getCurrentUser() ?: "",
            advantages = persistentListOf(
                resourcesProvider.getString(R.string.concession_adv_1),
                resourcesProvider.getString(R.string.concession_adv_2),
                resourcesProvider.getString(R.string.concession_adv_3),
                resourcesProvider.getString(R.string.concession_adv_4),
                resourcesProvider.getString(R.string.concession_adv_5)
            )
        )
    }
}
