/*
 * Builds the item content lambda for a lazy list, looking up each index in items and drawing
 * either a flat card or a shimmer loading placeholder.
 */
package ru.bravilor.presentation.building.flatlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.building.flatlist.model.FlatListItems
import ru.bravilor.presentation.myobjects.cart.LoadingFlatItem

/**
 * An index outside items throws before anything is drawn, and a null or non-FlatListItems element
 * fails the cast.
 */
internal fun flatListItemContent(
    items: List<Any?>,
    shimmerInstance: com.valentinilk.shimmer.Shimmer,
    onFlatClick: (FlatListItems.FlatItem) -> Unit,
    onFavClick: (FlatListItems.FlatItem, IntArray) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    when (val item = items.get(index) as FlatListItems) {
        is FlatListItems.FlatItem -> FlatItem(item, onFlatClick = onFlatClick, onFavClick = onFavClick)
        is FlatListItems.FlatSkeletonItem -> LoadingFlatItem(shimmerInstance)
    }
}
