/*
 * Renders the flat's mortgage offers as one horizontally scrolling strip inside an outer list
 * item, drawing each offer with BankItem on a gray background.
 */
package ru.bravilor.presentation.flat.card

import ru.bravilor.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp

import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.building.card.BankItem
import ru.bravilor.presentation.flat.card.model.FlatUi

/**
 * Список ипотечных предложений
 *
 * @param data [FlatUi] данные квартиры
 */
internal class FlatMortgagesItem(private val data: FlatUi) : ContentItemFunction {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // A horizontal LazyRow nested in a vertical list item scrolls on its own axis; padding is
        // the 16 spacing on every side, with 10dp between cards.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .background(PNTheme.colors.gray200),
            contentPadding = PaddingValues(
                horizontal = dimensionResource(id = R.dimen.spacing_16),
                vertical = dimensionResource(id = R.dimen.spacing_16),
            ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // One BankItem per mortgages entry, in list order; an empty list leaves only the
            // padded gray strip.
            items(data.mortgages) { BankItem(it) }
        }
    }
}
