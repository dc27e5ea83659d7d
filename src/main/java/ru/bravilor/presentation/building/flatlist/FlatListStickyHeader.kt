/*
 * Returns a sticky-header lambda for a lazy list that draws the filter and sort row with the given
 * count and click callbacks.
 */
package ru.bravilor.presentation.building.flatlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun flatListStickyHeader(
    paramsCount: Int,
    onParamsClick: () -> Unit,
    onSortClick: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    FilterAndSortRow(paramsCount, onParamsClick, onSortClick)
}
