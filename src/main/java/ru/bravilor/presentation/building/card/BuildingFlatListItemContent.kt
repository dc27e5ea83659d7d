/*
 * Renders one lazy-list row by index: skeleton entries show a placeholder driven by the shared
 * Shimmer, and flat entries show a card that reports taps through onCommercialClick.
 */
package ru.bravilor.presentation.building.card

import com.valentinilk.shimmer.Shimmer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.bravilor.presentation.building.flatlist.FlatItem
import ru.bravilor.presentation.myobjects.cart.LoadingFlatItem
import ru.bravilor.presentation.building.flatlist.model.FlatListItems

class BuildingFlatListItemContent(
    private val items: List<FlatListItems>,
    private val shimmerInstance: Shimmer,
    private val onCommercialClick: (FlatListItems.FlatItem) -> Unit,
){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (val item = items[index]) {
            is FlatListItems.FlatSkeletonItem -> LoadingFlatItem(shimmerInstance)

            is FlatListItems.FlatItem -> FlatItem(item, onFlatClick = onCommercialClick, onFavClick = { _, _ -> })
        }
    }
}
