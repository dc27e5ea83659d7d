/*
 * Renders the saved-searches screen in Compose from a view model's state stream, showing one of
 * four layouts: the list of searches, an empty placeholder, an error placeholder, or a shimmer
 * skeleton while loading. Taps on a row or on its delete icon pass only the item's id back to the
 * view model's applySearch or deleteSearch. The view model answers with a Close action, which pops
 * the navigation back stack. The loading skeleton copies the row layout, so its placeholders match
 * the size and spacing of real rows. Two lazy-item lambdas provide a heading and a bottom spacer
 * for use inside a LazyColumn.
 */
package ru.bravilor.presentation.savesearch.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.R as MainRes
import ru.bravilor.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.savesearch.view.model.SavedSearchUiModel

/**
 * Typed as a LazyItemScope lambda so it can be handed straight to item { } in a LazyColumn. It
 * draws the saved-request heading at full width, padded on each side by dimension resources.
 */
internal val savedSearchesTitleItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        stringResource(MainRes.string.saved_request_title),
        color = PNTheme.colors.black87,
        style = PNTheme.typography.headlineSemibold,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(MainRes.dimen.doubleDp))
            .padding(horizontal = dimensionResource(MainRes.dimen.normalPadding))
    )
}

/**
 * Adds 100 dp of blank space, the same height that the empty, error and loading layouts below end
 * with.
 */
internal val savedSearchesBottomSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(100.dp))
}

/**
 * The view model comes from Koin unless a caller passes one in.
 */
@Composable
internal fun SavedSearchesScreen(
    navController: NavController,
    model: SavedSearchesViewModel = koinViewModel()
) {
    // collectAsState starts at null, so nothing is drawn until the view model publishes its first
    // State; the view model's init block sets one straight away.
    val state by model.viewStates.collectAsState(initial = null)
    // Actions are one-off events observed with the lifecycle helper. Close pops the back stack, so
    // the screen leaves after a search is applied or when the tapped id is not found.
    model.viewActions.observeWithLifecycle { action ->
        when (action) {
            SavedSearchesViewModel.Action.Close -> navController.popBackStack()
        }
    }
    if (state != null) {
        // Dispatches on the sealed Type. For Data it passes method references, so each row reports
        // only its id and the view model looks up everything else.
        when (val type = state?.type) {
            is SavedSearchesViewModel.State.Type.Data -> SavedSearchesList(
                type.list, model::deleteSearch, model::applySearch
            )
            is SavedSearchesViewModel.State.Type.Empty -> EmptyList()
            is SavedSearchesViewModel.State.Type.Error -> ErrorList()
            is SavedSearchesViewModel.State.Type.Loading -> SavedSearchesLoading()
            null -> Unit
        }
    }
}

/**
 * Shows the rows between two 45 dp spacers. Every row except the last gets a divider: with three
 * items, indexes 0 and 1 show one and index 2 does not.
 */
@Composable
private fun SavedSearchesList(
    list: List<SavedSearchUiModel>,
    onDeleteClick: (Int) -> Unit,
    onSearchClick: (Int) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        item { Spacer(modifier = Modifier.height(45.dp)) }
        // No key is given, so the lazy list tracks rows by their position in the list.
        itemsIndexed(
            list,
            itemContent = { index: Int, model: SavedSearchUiModel ->
                SavedSearchItem(
                    ui = model,
                    onDeleteClick = onDeleteClick,
                    onSearchClick = onSearchClick,
                    showDivider = index != list.lastIndex
                )
            }
        )
        item { Spacer(modifier = Modifier.height(45.dp)) }
    }
}

/**
 * One row: title and subtitle stacked on the left, with a delete icon pinned to the centre of the
 * right edge.
 */
@Composable
private fun SavedSearchItem(
    ui: SavedSearchUiModel,
    onDeleteClick: (Int) -> Unit,
    onSearchClick: (Int) -> Unit,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
) {
    // The clickable on the outer Box lets a tap anywhere on the row apply the search. The icon
    // below has its own clickable, so a tap on the icon deletes the search instead.
    Box(modifier = modifier.clickable { onSearchClick(ui.id) }) {
        // The 40 dp end padding keeps the text clear of the icon, which takes 22 dp plus 8 dp of
        // end padding, 30 dp in all.
        Column(modifier = Modifier
            .wrapContentHeight()
            .padding(start = dimensionResource(id = R.dimen.spb_ads_i_16))
            .padding(end = 40.dp)) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.spb_ads_i_12)),
                text = ui.title,
                color = PNTheme.colors.black87,
                style = PNTheme.typography.bodyReg,
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp)
                    .padding(bottom = dimensionResource(R.dimen.spb_ads_i_12)),
                text = ui.subtitle,
                color = PNTheme.colors.gray0,
                style = PNTheme.typography.bodyReg,
            )
        }
        Icon(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(22.dp)
                .align(Alignment.CenterEnd)
                .clickable { onDeleteClick(ui.id) },
            painter = painterResource(id = R.drawable.ic_delete_search_36),
            contentDescription = "удалить",
            tint = PNTheme.colors.mainRed,
        )
        // The divider is a Box child aligned to the bottom edge, not part of the Column, so it
        // overlays the bottom of the row without adding height.
        if (showDivider) Divider(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter))
    }
}

/**
 * Skeleton shown while loading: a heading and three fake rows that reuse SavedSearchItem's
 * paddings, so the layout changes little when the real data arrives.
 */
@Composable
private fun SavedSearchesLoading() {
    // The shimmer is remembered across recompositions and applied once to the whole Column, so
    // every placeholder inside shares one animation.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window)
    Column(modifier = Modifier
        .fillMaxWidth()
        .shimmer(shimmer)) {
        // The text colour matches its background, so the string only sets the block's size and
        // cannot be read; the row placeholders below use the same approach.
        Text(
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.spb_ads_i_20))
                .padding(horizontal = dimensionResource(id = R.dimen.spb_ads_i_16))
                .background(PNTheme.colors.gray400),
            text = stringResource(id = R.string.saved_searches),
            color = PNTheme.colors.gray400,
            style = PNTheme.typography.headlineSemibold,
        )
        // Three placeholder rows with counter running 0 to 2. The divider is skipped on 2,
        // matching the real list's rule of no divider after the last row.
        repeat(3) { counter ->
            Box(modifier = Modifier) {
                Column(modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = dimensionResource(id = R.dimen.spb_ads_i_16))
                    .padding(end = 40.dp)) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(R.dimen.spb_ads_i_12))
                            .background(PNTheme.colors.gray400),
                        text = "title",
                        color = PNTheme.colors.gray400,
                        style = PNTheme.typography.bodyReg,
                    )
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 2.dp)
                            .padding(bottom = dimensionResource(R.dimen.spb_ads_i_12))
                            .background(PNTheme.colors.gray400),
                        text = "subtitle",
                        color = PNTheme.colors.gray400,
                        style = PNTheme.typography.bodyReg,
                    )
                }
                // Aligned to the bottom of the Box, as in SavedSearchItem, so the placeholder rows
                // keep the same height as real rows.
                if (counter != 2) Divider(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter))
            }
        }
        Spacer(modifier = Modifier.height(100.dp))
    }
}

/**
 * Shown when the repository returns no searches or when the last one is deleted: a centred image,
 * a heading and a description.
 */
@Composable
private fun EmptyList() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.spb_ads_i_24))
                .height(209.dp),
            painter = painterResource(
                id = R.drawable.ic_not_found_search_209
            ),
            contentDescription = null
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.spb_ads_i_16))
                .padding(horizontal = dimensionResource(id = R.dimen.spb_ads_i_16)),
            text = stringResource(id = R.string.no_saved),
            textAlign = TextAlign.Center,
            style = PNTheme.typography.title2bold,
            color = PNTheme.colors.black87
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.spb_ads_i_8))
                .padding(horizontal = dimensionResource(id = R.dimen.spb_ads_i_16)),
            text = stringResource(id = R.string.no_saved_description),
            textAlign = TextAlign.Center,
            style = PNTheme.typography.bodyReg,
            color = PNTheme.colors.gray700
        )
        Spacer(modifier = Modifier.height(100.dp))
    }
}

/**
 * Same layout as EmptyList, with an error image and error texts. It appears once the view model's
 * handleError has set the Error type.
 */
@Composable
private fun ErrorList() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            modifier = Modifier
                .padding(top = dimensionResource(id = R.dimen.spb_ads_i_24))
                .height(209.dp),
            painter = painterResource(
                id = R.drawable.ic_error_not_found_209
            ),
            contentDescription = null
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.spb_ads_i_16))
                .padding(horizontal = dimensionResource(id = R.dimen.spb_ads_i_16)),
            text = stringResource(id = R.string.text_error),
            textAlign = TextAlign.Center,
            style = PNTheme.typography.title2bold,
            color = PNTheme.colors.black87
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.spb_ads_i_8))
                .padding(horizontal = dimensionResource(id = R.dimen.spb_ads_i_16)),
            text = stringResource(id = R.string.text_try_again),
            textAlign = TextAlign.Center,
            style = PNTheme.typography.bodyReg,
            color = PNTheme.colors.gray700
        )
        Spacer(modifier = Modifier.height(100.dp))
    }
}
