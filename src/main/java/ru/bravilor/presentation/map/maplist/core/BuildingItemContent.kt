/*
 * Draws one building card for each lazy-list index. It looks up the item by position, keeps a
 * remembered two-int coordinate holder for that slot, and routes card taps and compare clicks back
 * to the view model. A card tap also passes the map camera position.
 */
package ru.bravilor.presentation.map.maplist.core

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.alneria.sdk.map.Map
import ru.bravilor.presentation.map.maplist.model.BuildingListItems

internal class BuildingItemContent(private val items: List<BuildingListItems.BuildingItem>, private val viewModel: MapListCoreViewModel, private val dGisMap: MutableState<Map?>) : (@Composable (LazyItemScope, Int) -> Unit) {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // p2 is the list index, so an index outside items throws; the list's item count must match
        // items.size.
        val item = items[p2]
        // Remembered per item slot and passed on as coordinates. The compare click reads
        // coords.value when it fires, so it gets the latest array rather than the initial two
        // zeros.
        val coords = remember {
            mutableStateOf(IntArray(2))
        }
        // The tag is "building" followed by the title, so a title "A" gives "buildingA"; the
        // camera position is null while dGisMap holds no map.
        val onCardTap: (BuildingListItems.BuildingItem) -> Unit = {
            viewModel.onCardTap(it, null, "building${it.title}", dGisMap.value?.camera?.position)
        }
        val onCompareClick: (BuildingListItems.BuildingItem) -> Unit = { item ->
            viewModel.onCompareButtonClick(item, coords.value)
        }
        BuildingListItem(
            item = item,
            coordinates = coords,
            onBuildingClick = onCardTap,
            onCompareClick = onCompareClick,
            modifier = Modifier.padding(bottom = CARDS_SPACING)
        )
    }
}
