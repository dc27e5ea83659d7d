/*
 * Draws the place search field as one lazy-list row, showing filters.placeSearchValue and
 * forwarding taps on the field and on its clear control to the two callbacks captured at
 * construction.
 */
package ru.bravilor.presentation.search

import ru.bravilor.R

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import kotlin.Unit
import ru.bravilor.presentation.search.model.FlatFiltersUi

internal class PlaceSearchItem(
    val filters: FlatFiltersUi,
    val onPlaceFiledClick: () -> Unit,
    val onClearPlaceClick: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The medium horizontal padding and the mid_internal top padding both apply, because
        // chained padding modifiers add up.
        PlaceSearchFilterItem(
            text = filters.placeSearchValue,
            onClick = onPlaceFiledClick,
            onClearClick = onClearPlaceClick,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.common_module_medium_padding))
                .padding(top = dimensionResource(id = R.dimen.common_module_mid_internal_padding))
        )
    }
}
