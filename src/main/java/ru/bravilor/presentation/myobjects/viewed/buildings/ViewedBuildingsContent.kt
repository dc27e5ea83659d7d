/*
 * Renders the Compose screen that lists the buildings the user has viewed. ViewedBuildingsScreen
 * collects the view model's state and action flows. A Data state with items is handed to
 * ViewedBuildings, which builds a LazyColumn: a leading spacer, then one row per BuildingListItems
 * entry, drawn as a clickable card, a shimmering skeleton or a fixed gap. Card clicks go back to
 * the model. The actions the model emits become either back navigation or the start of an activity
 * for a building id.
 */
package ru.bravilor.presentation.myobjects.viewed.buildings

import android.content.Context
import android.graphics.Color
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.rememberAsyncImagePainter
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.activity.BaseAppActivity
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.elements.EmptyNotFound
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.map.maplist.model.BuildingListItems

/**
 * Draws one building card: a cropped image 200dp high loaded by Coil from imageUri, then the
 * title, the price, the builder info and a wrapping row of subway details. The whole column is
 * clickable and passes this item to onClick. FlowRow is why ExperimentalLayoutApi must be opted
 * in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun BuildingItem(
    item: BuildingListItems.BuildingItem,
    onClick: (BuildingListItems.BuildingItem) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick.invoke(item) }
    ) {
        // With contentScale Crop, images of any aspect ratio fill the full width and fixed height
        // instead of being letterboxed.
        Image(
            painter = rememberAsyncImagePainter(item.imageUri),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentScale = ContentScale.Crop
        )
        // The same paddings are repeated in LoadingBuildingItem, so a skeleton and a real card
        // line up.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(R.dimen.padding_medium),
                    top = dimensionResource(R.dimen.padding_small),
                    end = dimensionResource(R.dimen.padding_medium),
                    bottom = dimensionResource(R.dimen.padding_xmedium)
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = dimensionResource(R.dimen.padding_small))
            ) {
                Text(
                    text = item.title,
                    modifier = Modifier.wrapContentHeight().wrapContentWidth(),
                    color = PNTheme.colors.black87,
                    style = PNTheme.typography.headlineBold
                )
                // A null priceFrom is passed as an empty string, so the Text is still composed
                // rather than skipped.
                Text(
                    text = item.priceFrom ?: "",
                    modifier = Modifier.wrapContentSize(),
                    color = PNTheme.colors.black87,
                    style = PNTheme.typography.subheadlineBold
                )
                Text(
                    text = item.builderInfo,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(top = dimensionResource(R.dimen.padding_xsmall)),
                    color = PNTheme.colors.black87,
                    style = PNTheme.typography.captionMed
                )
                // FlowRow moves the second subway entry onto a new line when the station name and
                // the description together are wider than the card.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = dimensionResource(R.dimen.padding_xsmall))
                ) {
                    // An empty or unparseable item.subway.color draws the icon black, as the card
                    // mappers do, instead of failing the whole item's composition.
                    ItemSubwayItem(
                        iconRes = R.drawable.ic_metro_small_alt,
                        color = runCatching { Color.parseColor(item.subway.color) }.getOrDefault(Color.BLACK),
                        text = item.subway.stationName,
                        modifier = Modifier.padding(
                            end = dimensionResource(R.dimen.padding_small)
                        )
                    )
                    // A null color leaves this icon in its drawable's own colours, because
                    // ItemSubwayItem only adds a tint for a non-null value. A null description
                    // shows as empty text.
                    ItemSubwayItem(
                        iconRes = item.subway.movementIconRes,
                        color = null,
                        text = item.subway.description ?: "",
                        modifier = Modifier.padding(
                            end = dimensionResource(R.dimen.padding_medium)
                        )
                    )
                }
            }
        }
    }
}

/**
 * Draws an icon followed by a caption at normal weight. color is a packed ARGB Int, as returned by
 * android.graphics.Color.parseColor, and is converted to a Compose Color only when a tint is
 * wanted.
 */
@Composable
private fun ItemSubwayItem(
    @DrawableRes
    iconRes: Int,
    color: Int?,
    text: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // color?.let gives a null colorFilter when no color is passed, so the image is drawn
        // untinted.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.wrapContentSize(),
            colorFilter = color?.let { ColorFilter.tint(ComposeColor(it)) }
        )
        Text(
            text = text,
            modifier = Modifier
                .wrapContentSize()
                .padding(start = dimensionResource(R.dimen.padding_small)),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.captionMed.copy(fontWeight = FontWeight.Normal)
        )
    }
}

/**
 * Draws a skeleton card with BuildingItem's image height and paddings. The Shimmer comes from the
 * caller, so every skeleton in the list animates from one shared instance rather than each making
 * its own.
 */
@Composable
private fun LoadingBuildingItem(
    shimmerInstance: Shimmer
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shimmer(shimmerInstance)
    ) {
        // A plain gray box fills the 200dp image slot; nothing is loaded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp).background(PNTheme.colors.gray0)
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(R.dimen.padding_medium),
                    top = dimensionResource(R.dimen.padding_small),
                    end = dimensionResource(R.dimen.padding_medium),
                    bottom = dimensionResource(R.dimen.padding_xmedium)
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = dimensionResource(R.dimen.padding_small))
            ) {
                // Each Text is drawn in gray0 on a gray0 background, so its string is never
                // readable. Only the measured size of the string shapes the gray bar.
                Text(
                    text = "item.title",
                    modifier = Modifier.wrapContentHeight().wrapContentWidth().background(PNTheme.colors.gray0),
                    color = PNTheme.colors.gray0,
                    style = PNTheme.typography.headlineBold
                )
                Text(
                    text = "item.priceFrom.orEmpty()",
                    modifier = Modifier.wrapContentSize().background(PNTheme.colors.gray0),
                    color = PNTheme.colors.gray0,
                    style = PNTheme.typography.subheadlineBold
                )
                // Here background comes before padding, so the gray also fills the top padding gap
                // above the text.
                Text(
                    text = "item.builderInfo item.builderInfo ",
                    modifier = Modifier
                        .wrapContentSize()
                        .background(PNTheme.colors.gray0)
                        .padding(top = dimensionResource(R.dimen.padding_xsmall)),
                    color = PNTheme.colors.gray0,
                    style = PNTheme.typography.captionMed
                )
                // A plain Row is used here, not FlowRow, so the skeleton always keeps a single
                // subway bar.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(PNTheme.colors.gray0)
                        .padding(top = dimensionResource(R.dimen.padding_xsmall))
                ) {
                    Text(
                        text = "item.subway.stationName",
                        modifier = Modifier.padding(
                            end = dimensionResource(R.dimen.padding_small)
                        ).background(PNTheme.colors.gray0),
                        color = PNTheme.colors.gray0,
                    )
                }
            }
        }
    }
}

/**
 * Lays out the list rows. buildings is dispatched by item kind, and every row sits below a leading
 * spacer whose height the caller controls.
 */
@Composable
private fun ViewedBuildings(
    spacerHeight: State<Dp>,
    listState: LazyListState,
    buildings: List<BuildingListItems>,
    onBuildingClick: (BuildingListItems.BuildingItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // ShimmerBounds.Window measures the shimmer against the whole window, so all skeleton rows
    // show one continuous sweep instead of separate animations.
    val shimmerInstance = rememberShimmer(ShimmerBounds.Window)
    LazyColumn(
        modifier = modifier
            .fillMaxSize(),
        state = listState
    ) {
        // spacerHeight.value is read inside this item, so a change to the caller's State updates
        // this first row and pushes every building row down by the new height.
        item { Spacer(modifier = Modifier.height(spacerHeight.value)) }
            // The when covers the three BuildingListItems kinds: real buildings, skeleton rows and
            // fixed gaps.
            items(buildings) { item ->
                when (item) {
                    is BuildingListItems.BuildingItem -> BuildingItem(
                        item = item,
                        onClick = onBuildingClick
                    )
                    // The one shimmerInstance is passed to every skeleton row.
                    BuildingListItems.BuildingSkeletonItem -> LoadingBuildingItem(shimmerInstance)
                    // Adds a fixed 150dp gap, for example after the last card, with no content.
                    BuildingListItems.SpaceItem -> Spacer(modifier = Modifier.height(150.dp))
                }
            }
    }
}

/**
 * The public entry point. The view model comes from Koin unless a caller supplies one.
 * spacerHeight and listState are taken from outside, so the caller owns the scroll position and
 * the top offset.
 */
@Composable
fun ViewedBuildingsScreen(
    spacerHeight: State<Dp>,
    listState: LazyListState,
    modifier: Modifier = Modifier,
    model: ViewedBuildingsViewModel = koinViewModel()
) {
    val context = LocalContext.current
    // Starts at null until the first state arrives; nothing is drawn while it is null.
    val viewState by model.viewStates.collectAsState(null)
    val viewActions: Flow<ViewedBuildingsViewModel.Action> = model.viewActions

    // Each action from the model is turned into navigation through the Context captured above.
    // GoBack and OpenBuilding are the only two cases handled.
    viewActions.observeWithLifecycle { action ->
        when (action) {
            is ViewedBuildingsViewModel.Action.GoBack -> context.navigateBack()
            is ViewedBuildingsViewModel.Action.OpenBuilding -> context.openBuilding(action.id)
        }
    }

    // Only Data and Error types produce UI; any other Type falls to the empty else branch and
    // draws nothing.
    viewState?.let { viewState ->
        when (val type = viewState.type) {
            is ViewedBuildingsViewModel.State.Type.Data -> {
                val buildings = type.buildings
                // An empty Data list shows EmptyNotFound instead of the list. In that case
                // spacerHeight, listState and modifier go unused.
                if (buildings.isEmpty())
                    EmptyNotFound()
                else
                    ViewedBuildings(
                        spacerHeight = spacerHeight,
                        listState = listState,
                        buildings = buildings,
                        onBuildingClick = model::onBuildingClick,
                        modifier = modifier
                    )
            }
            is ViewedBuildingsViewModel.State.Type.Error -> {
                // The button calls model::getBuildings, and back calls model::onBackClick. The
                // title, subtitle, button text and image all come from the Error state.
                ErrorLayout(
                    title = type.title,
                    subtitle = type.subtitle,
                    buttonText = type.buttonText,
                    imageRes = type.imageRes,
                    onButtonClick = model::getBuildings,
                    onBackClick = model::onBackClick,
                )
            }
            else -> {}
        }
    }
}

/**
 * The as? cast yields null when the Context is not a BaseAppActivity, and the call then does
 * nothing. Otherwise it goes through the activity's back dispatcher, so registered back callbacks
 * get their turn.
 */
private fun Context.navigateBack() {
    (this as? BaseAppActivity)?.onBackPressedDispatcher?.onBackPressed()
}

/**
 * Builds the intent with MainActivity.makeIntentBuilding for the given building id and starts it
 * from this Context.
 */
private fun Context.openBuilding(id: String) {
    startActivity(MainActivity.makeIntentBuilding(this, id, false))
}
