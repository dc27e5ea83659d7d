/*
 * Shows a building's mortgage offers as a horizontally scrolling gray row inside one lazy list
 * item. The object is itself the item's composable content: it is built with the building data and
 * a click callback, then reads data.mortgages each time it composes.
 */
package ru.bravilor.presentation.building.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.building.card.model.BuildingUi

class BankMortgagesItem(
    private val data: BuildingUi,
    private val onBankClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // contentPadding puts a _16sdp inset around the cards inside the scrolling area, and
        // spacedBy leaves a fixed 10.dp gap between neighbouring cards.
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = dimensionResource(id = R.dimen._16sdp),
                vertical = dimensionResource(id = R.dimen._16sdp),
            ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(
                    color = PNTheme.colors.gray200,
                ),
            content = {
                with(data) {
                    // Each mortgage becomes one BankItem, and all of them share the same
                    // parameterless onBankClick, so the callback is not told which card was
                    // tapped.
                    items(mortgages) { item ->
                        BankItem(item, onBankClick)
                    }
                }
            }
        )
    }
}
