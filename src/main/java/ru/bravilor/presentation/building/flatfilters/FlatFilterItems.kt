/*
 * Each row of the flat filters list is wrapped in a composable that takes the whole FlatFiltersUi
 * and that row's callbacks. Most rows build their item object from these arguments and run its
 * Content with that object as receiver, and the lazy item scope stays available as an outer
 * receiver. The city and subway-time rows skip the item classes and pass their own slice of the
 * filters straight to the shared multi-selection row. No function here keeps state: each reads the
 * filters passed in and reports input only through the callbacks.
 */
package ru.bravilor.presentation.building.flatfilters

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.search.model.FlatFiltersUi

// The rows of the flat filters list: each one draws its item class from this package.

@Composable
internal fun FlatFiltersDefaultDivider() {
    // Draws a 1dp gray line with the standard spacing above it and none below, so the gap under it
    // comes from the next row.
    HorizontalDivider(
        thickness = 1.dp,
        color = PNTheme.colors.gray200,
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.standard_spacing))
    )
}

/**
 * The item object is built anew on every recomposition from the current filters and lambdas, so
 * nothing is held in it between frames. The 'from' and 'to' fields get separate change and focus
 * callbacks.
 */
@Composable
internal fun LazyItemScope.PriceRangeFlatFilterItem(
    filters: FlatFiltersUi,
    onPriceFromChange: (String) -> Unit,
    onPriceToChange: (String) -> Unit,
    onPriceFromFocusChanged: () -> Unit,
    onPriceToFocusChanged: () -> Unit,
) = with(FlatFiltersPriceRangeItem(filters, onPriceFromChange, onPriceToChange, onPriceFromFocusChanged, onPriceToFocusChanged)) { Content() }

/**
 * Unlike the price range row, this row takes a single text callback and no focus callbacks.
 */
@Composable
internal fun LazyItemScope.MortgagePriceRangeFlatFilterItem(
    filters: FlatFiltersUi,
    onMortgagePriceChange: (String) -> Unit,
) = with(FlatFiltersMortgageBasePriceItem(filters, onMortgagePriceChange)) { Content() }

/**
 * Has the same shape as the mortgage base price row, with its own item class and text callback.
 */
@Composable
internal fun LazyItemScope.MortgageMonthlyPriceRangeFlatFilterItem(
    filters: FlatFiltersUi,
    onMortgageMonthlyPriceChange: (String) -> Unit,
) = with(FlatFiltersMortgageMonthlyPriceItem(filters, onMortgageMonthlyPriceChange)) { Content() }

/**
 * Mirrors the price range row: the 'from' and 'to' area fields each report text and focus changes
 * through their own callback.
 */
@Composable
internal fun LazyItemScope.AreaRangeFlatFilterItem(
    filters: FlatFiltersUi,
    onAreaFromChanged: (String) -> Unit,
    onAreaToChanged: (String) -> Unit,
    onAreaFromFocusChanged: () -> Unit,
    onAreaToFocusChanged: () -> Unit,
) = with(FlatFiltersAreaRangeItem(filters, onAreaFromChanged, onAreaToChanged, onAreaFromFocusChanged, onAreaToFocusChanged)) { Content() }

/**
 * Multi-selection rows share one click callback and one clear callback, both typed by ItemType.
 * The caller must tell the tapped option apart by its ItemType value, not by which row sent it.
 */
@Composable
internal fun LazyItemScope.RealtyTypeFlatFilterItem(
    filters: FlatFiltersUi,
    onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) = with(FlatFiltersItemApartment(filters, onMultiSelectionItemClick, onMultiSelectionItemClear)) { Content() }

/**
 * This is not a LazyItemScope extension, so it can be drawn outside a lazy list item. It passes
 * only filters.cities to the shared row.
 */
@Composable
internal fun CitiesFlatFilterItem(
    filters: FlatFiltersUi,
    onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) = MultiplySelectionFilterItem(filters.cities, onMultiSelectionItemClick, onMultiSelectionItemClear)

/**
 * Works like the cities row, but is fed with filters.timeToSubways.
 */
@Composable
internal fun TimeToSubwayFlatFilterItem(
    filters: FlatFiltersUi,
    onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) = MultiplySelectionFilterItem(filters.timeToSubways, onMultiSelectionItemClick, onMultiSelectionItemClear)

@Composable
internal fun LazyItemScope.UniqueFlatFilterItem(
    filters: FlatFiltersUi,
    onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) = with(FlatFiltersUniqueItem(filters, onMultiSelectionItemClick, onMultiSelectionItemClear)) { Content() }

@Composable
internal fun LazyItemScope.ConcessionFlatFilterItem(
    filters: FlatFiltersUi,
    onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) = with(FlatFiltersConcessionItem(filters, onMultiSelectionItemClick, onMultiSelectionItemClear)) { Content() }

@Composable
internal fun LazyItemScope.DecorationFlatFilterItem(
    filters: FlatFiltersUi,
    onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) = with(FlatFiltersDecorationItem(filters, onMultiSelectionItemClick, onMultiSelectionItemClear)) { Content() }

/**
 * Kitchen area arrives here as a multi-selection row, not as a text range like the total area row.
 */
@Composable
internal fun LazyItemScope.KitchenAreaFlatFilterItem(
    filters: FlatFiltersUi,
    onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) = with(FlatFiltersItemKitchenArea(filters, onMultiSelectionItemClick, onMultiSelectionItemClear)) { Content() }

@Composable
internal fun LazyItemScope.FloorFlatFilterItem(
    filters: FlatFiltersUi,
    onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) = with(FlatFiltersItemFloor(filters, onMultiSelectionItemClick, onMultiSelectionItemClear)) { Content() }

@Composable
internal fun LazyItemScope.BalconyFlatFilterItem(
    filters: FlatFiltersUi,
    onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) = with(FlatFiltersBalconyItem(filters, onMultiSelectionItemClick, onMultiSelectionItemClear)) { Content() }

@Composable
internal fun LazyItemScope.CeilingFlatFilterItem(
    filters: FlatFiltersUi,
    onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
) = with(FlatFiltersCeilingsItem(filters, onMultiSelectionItemClick, onMultiSelectionItemClear)) { Content() }
