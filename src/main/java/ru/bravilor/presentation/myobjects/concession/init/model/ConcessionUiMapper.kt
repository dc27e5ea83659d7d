/*
 * Contract for turning flat parameters and nullable price figures into display-ready concession
 * screen text, plus the price formatters used for amounts.
 */
package ru.bravilor.presentation.myobjects.concession.init.model

import java.math.BigDecimal
import ru.bravilor.presentation.myobjects.concession.init.InitConcessionViewModel.InitParams

interface ConcessionUiMapper {
    fun map(
        flatParams: InitParams,
        minPrice: BigDecimal?,
        middlePrice: BigDecimal?,
        maxPrice: BigDecimal?,
        profit: BigDecimal?
    ): ConcessionUiModel

    fun formatPriceWithRouble(price: BigDecimal): String
    fun formatPrice(price: String): String
}
