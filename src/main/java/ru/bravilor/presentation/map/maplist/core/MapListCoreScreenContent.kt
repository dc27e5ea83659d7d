/*
 * Renders the body of a bottom sheet that lists buildings, picking one of three layouts from the
 * view model's current state type. The class keeps the view model, the state delegate and shared
 * mutable states given by its caller, and its invoke extension reads the state on each
 * recomposition. The data layout stacks a fixed header, a scrolling list of building items with a
 * trailing load-more item, and a floating map button over the list. The empty and loading layouts
 * measure themselves and raise the shared sheetPeekHeight so the sheet opens tall enough. User
 * actions go straight to view model methods.
 */
package ru.bravilor.presentation.map.maplist.core

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.Shimmer
import ru.alneria.sdk.map.Map
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.map.maplist.model.BuildingListItems

/**
 * sheetPeekHeight and dGisMap are MutableState objects owned by the caller, so writes made here
 * are seen by whoever else reads them.
 */
internal class MapListCoreScreenContent (
    private val viewModel: MapListCoreViewModel,
    private val density: Density,
    private val shimmer: Shimmer,
    private val stateDelegate: State<MapListCoreViewModel.State>,
    private val configuration: Configuration,
    private val listState: LazyListState,
    private val dGisMap: MutableState<Map?>,
    private val sheetPeekHeight: MutableState<Dp>,
) {
    @Composable
    fun ColumnScope.invoke() {
        // Copying the type into a local val lets the is checks below smart-cast it, so
        // type.buildings can be read in each branch.
        val type = stateDelegate.value.type
        // For any other state type nothing is drawn.
        when {
            type is MapListCoreViewModel.State.Type.Data -> {
                Box {
                    // The same height sizes the header and the list's top padding, so the list
                    // starts just below the header that overlays it inside the Box.
                    val headerHeight = 54.dp
                    BottomSheetHeader(headerHeight, viewModel::onBackPressed, viewModel::onSortTap)
                    LazyColumn(
                        modifier = Modifier
                            .padding(top = headerHeight)
                            .fillMaxWidth()
                            .height(
                                configuration.screenHeightDp.dp -
                                    dimensionResource(R.dimen.toolbar_height) -
                                    dimensionResource(R.dimen.bottom_modal_header_wrap_height) -
                                    headerHeight + 2.dp
                            ),
                        state = listState,
                    ) {
                        // Only BuildingItem entries are kept, so the indices passed to
                        // BuildingItemContent refer to this filtered list, not to type.buildings.
                        val buildings = type.buildings
                            .filterIsInstance<BuildingListItems.BuildingItem>()
                        items(buildings.size) { BuildingItemContent(buildings, viewModel, dGisMap)(this, it) }
                        // One trailing item follows the buildings and is emitted even when the
                        // filtered list is empty.
                        item { LoadNextBuildingsItem(viewModel)(this) }
                    }
                    // The shape is applied to the shadow, the background and the clip, and the
                    // clip comes before clickable so the press ripple stays inside the rounded
                    // outline.
                    Row(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = dimensionResource(R.dimen.padding_medium))
                            .padding(bottom = dimensionResource(R.dimen.padding_medium))
                            .wrapContentWidth()
                            .shadow(elevation = 2.dp, shape = RoundedCornerShape(30.dp))
                            .background(PNTheme.colors.white, RoundedCornerShape(30.dp))
                            .clip(RoundedCornerShape(30.dp))
                            .clickable(onClick = viewModel::onMapTap),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_map_ab),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = dimensionResource(R.dimen.padding_medium))
                                .padding(vertical = dimensionResource(R.dimen.padding_medium)),
                            tint = PNTheme.colors.mainRed,
                        )
                        Text(
                            text = stringResource(R.string.map),
                            modifier = Modifier
                                .wrapContentWidth()
                                .padding(start = 5.dp)
                                .padding(end = dimensionResource(R.dimen.padding_medium)),
                            color = PNTheme.colors.black87,
                            style = PNTheme.typography.calloutBold,
                        )
                    }
                }
            }
            // Both callback arguments are onBackPressed, so either action NothingFound offers
            // leads back.
            type is MapListCoreViewModel.State.Type.Empty -> NothingFound(
                viewModel::onBackPressed,
                viewModel::onBackPressed,
                Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { coordinates ->
                        // Grow the sheet peek height so the measured content fits
                        val height = with(density) { coordinates.size.height.toDp() } + 20.dp
                        // The peek height only grows: a measured 180dp becomes 200dp after the
                        // added margin, and if the value is already 250dp it stays unchanged.
                        if (sheetPeekHeight.value < height) {
                            sheetPeekHeight.value = height
                        }
                    },
            )
            type is MapListCoreViewModel.State.Type.Loading -> {
                // Here the buildings only set how many shimmer placeholders appear; their content
                // is not used.
                val buildings = type.buildings
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { coordinates ->
                            // Grow the sheet peek height so the measured content fits
                            val height = with(density) { coordinates.size.height.toDp() } - CARDS_SPACING
                            if (sheetPeekHeight.value < height) {
                                sheetPeekHeight.value = height
                            }
                        },
                ) {
                    item {
                        // This spacer is the space that the peek height calculation above
                        // subtracts.
                        Spacer(modifier = Modifier.height(CARDS_SPACING))
                    }
                    items(buildings) {
                        BuildingListItemLoader(shimmer)
                    }
                }
            }
        }
    }
}
