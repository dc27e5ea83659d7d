/*
 * Renders the price-range row: the model supplies the minimum, maximum and current prices, and
 * three callbacks from the constructor receive the min and max clicks and the price text edits.
 */
package ru.bravilor.presentation.myobjects.concession.init

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import ru.bravilor.R
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiModel

class ConcessionPriceRangeItem(
    private val uiModel: ConcessionUiModel,
    private val onMinPriceClick: () -> Unit,
    private val onMaxPriceClick: () -> Unit,
    private val onPriceChange: (String) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The callbacks are passed through untouched, so their behaviour is decided where this
        // item is built, and top padding uses the normal dimension resource.
        PriceRangeItem(
            minPrice = uiModel.minPrice,
            maxPrice = uiModel.maxPrice,
            currentPrice = uiModel.currentPrice,
            onMinPriceClick = onMinPriceClick,
            onMaxPriceClick = onMaxPriceClick,
            onPriceChange = onPriceChange,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.normal))
        )
    }
}
