/*
 * Shows the location field of the commercial filters as a lazy-list row, displaying
 * filters.placeSearchValue, with a tap on the field and a tap on clear sent to two separate
 * callbacks that this class passes on unchanged.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import kotlin.Unit
import ru.bravilor.R
import ru.bravilor.presentation.search.model.CommercialsFiltersUi

/** Элемент списка фильтров: поле выбора местоположения. */
internal class PlaceFilterItem(
    private val filters: CommercialsFiltersUi,
    private val onPlaceFiledClick: () -> Unit,
    private val onClearPlaceClick: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope,
    ) {
        // The two padding calls stack: padding_medium on the left and right, plus padding_xxmedium
        // on top, all read from dimension resources.
        PlaceSearchFilterItem(
            text = filters.placeSearchValue,
            onClick = onPlaceFiledClick,
            onClearClick = onClearPlaceClick,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.padding_medium))
                .padding(top = dimensionResource(id = R.dimen.padding_xxmedium)),
        )
    }
}
