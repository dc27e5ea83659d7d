/*
 * The flat list screen comes in two variants that share one private body. Both get a
 * FlatListViewModel from Koin with start-up parameters. The toolbar variant also draws a title and
 * count subtitle from the view model's state, while the tab variant shows the list alone. The
 * shared body collects the view state to draw either the list or an error layout, and turns
 * one-shot actions into navigation, counter updates, snackbars and animations. It also resets and
 * advances the page number for sorting and paging, and forwards every tap back to the view model.
 */
package ru.bravilor.presentation.building.flatlist

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.ShimmerBounds
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.presentation.base.activity.BaseAppComposeActivity
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.toolbars.SubtitleToolbar
import ru.bravilor.presentation.base.compose.observeValueChange
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.search.FlatFiltersScreenDestination
import ru.bravilor.presentation.search.FlatListScreenDestination
import ru.bravilor.presentation.search.FlatScreenDestination
import ru.bravilor.presentation.search.PantryScreenDestination
import ru.bravilor.presentation.search.ParkingScreenDestination
import ru.bravilor.presentation.search.SortVariantScreenDestination

/**
 * The flats of one object (or of the whole search when needAllFlats) under a toolbar with the
 * object's title and the count subtitle.
 */
@Composable
fun FlatListWithToolbarContent(
    navController: NavHostController,
    globalNavController: NavHostController,
    objectId: String?,
    title: String,
    subtitle: String,
    needAllFlats: Boolean,
    flatFiltersModel: String?,
    type: CurrentSearchType?,
    minPriceStr: String,
) {
    // Koin uses these parameters only when the view model is first created for this owner; a later
    // recomposition with other arguments reuses the existing instance.
    val viewModel = koinViewModel<FlatListViewModel> {
        parametersOf(FlatListViewModel.InitParams(needAllFlats, title, flatFiltersModel, objectId, type, minPriceStr))
    }
    // The state is null until the first emission, so the toolbar falls back to the arguments. An
    // empty subtitle in the state also falls back: a state subtitle of "" shows the passed
    // subtitle.
    val state by viewModel.viewStates.collectAsState(null)
    Scaffold(
        topBar = {
            SubtitleToolbar(
                title = state?.title ?: title,
                subtitle = state?.subtitle?.ifEmpty { null } ?: subtitle,
                onBack = FlatListWithToolbarOnBackClick(viewModel)
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // The Scaffold padding keeps the list below the toolbar.
            FlatList(viewModel, navController, globalNavController)
        }
    }
}

/**
 * The flats of the current search, as the list tab beside the map shows them.
 */
@Composable
fun FlatListContent(
    navController: NavHostController,
    globalNavController: NavController,
    isBackIcon: Boolean,
) {
    // The tab shows no count subtitle, but the view model formats one from a minimum price that must be a number.
    val viewModel = koinViewModel<FlatListViewModel> {
        // Named arguments leave every other InitParams field at its default.
        parametersOf(FlatListViewModel.InitParams(needAllFlats = true, minPrice = "0"))
    }
    FlatList(viewModel, navController, globalNavController)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun FlatList(
    viewModel: FlatListViewModel,
    navController: NavHostController,
    globalNavController: NavController,
) {
    // This is kept as a State object rather than delegated, so the paging collector reads
    // state.value at each emission instead of the value it saw when it started.
    val state = viewModel.viewStates.collectAsState(null)
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Snackbars are launched from this scope, which is tied to the composition, so a pending one
    // is cancelled when the list leaves.
    val snackbarScope = rememberCoroutineScope()
    // One shimmer is created here and handed to every item.
    val shimmer = rememberShimmer(ShimmerBounds.Window)
    val listState = rememberLazyListState()
    // The page counter is shared by the sort observer and the paging collector. It starts at 1 and
    // survives recomposition, but not leaving the composition.
    val page = remember { mutableStateOf(1) }

    // The sort sheet writes the chosen key into this entry's saved state.
    navController.currentBackStackEntry?.savedStateHandle.observeValueChange<String>(SortVariantScreenDestination.KEY_FLAT_SORT_SELECTED) {
        // The page is reset before the view model re-sorts, so later paging counts from the first
        // page of the new order.
        page.value = 1
        viewModel.onSortSelected(it)
    }

    // Most navigation goes through the inner navController, but the sort sheet opens through
    // globalNavController. Parking and pantry take an integer id: null becomes -1, and any other
    // id must be numeric text for toInt. Flats and commercial rooms share FlatScreen, with the
    // flag true for commercial.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            // ShowToast launches in the remembered scope, so waiting on the snackbar never holds
            // up the next action. The animation and both favourite counter actions do nothing when
            // the context is not a BaseAppComposeActivity.
            FlatListViewModel.Action.GoBack -> navController.popBackStack()
            is FlatListViewModel.Action.OpenParams -> navController.navigate(
                route = FlatFiltersScreenDestination.route,
                args = FlatFiltersScreenDestination.FlatFiltersScreenArgs(
                    action.id,
                    action.filter,
                    action.fixedRooms,
                    action.buildingTitle,
                    action.buildingSubtitle,
                    FlatListScreenDestination.route,
                    action.minPrice
                ).toArgumentsBundle()
            )
            is FlatListViewModel.Action.ShowSortParams -> globalNavController.navigate(
                route = SortVariantScreenDestination.route,
                args = SortVariantScreenDestination.SortVariantScreenArgs(false).toArgumentsBundle()
            )
            is FlatListViewModel.Action.FavFlatAddSuccess -> updateCounters(
                context, action.isLoggedIn, action.newFavCount, action.newSavedSearchCount, action.newBuildingComparisonCount
            )
            is FlatListViewModel.Action.FavFlatDeletionSuccess -> updateCounters(
                context, action.isLoggedIn, action.newFavCount, action.newSavedSearchCount, action.newBuildingComparisonCount
            )
            is FlatListViewModel.Action.ShowToast -> snackbarScope.launch { showFlatListToast(snackbarHostState, action) }
            is FlatListViewModel.Action.ShowAddAnimation ->
                (context as? BaseAppComposeActivity)?.animateAddToCartWithoutCounter(action.viewLocation)
            is FlatListViewModel.Action.OpenFlat -> navController.navigate(
                route = FlatScreenDestination.route,
                args = FlatScreenDestination.FlatScreenArgs(action.item.id.orEmpty(), false).toArgumentsBundle()
            )
            is FlatListViewModel.Action.OpenCommercial -> navController.navigate(
                route = FlatScreenDestination.route,
                args = FlatScreenDestination.FlatScreenArgs(action.item.id.orEmpty(), true).toArgumentsBundle()
            )
            is FlatListViewModel.Action.OpenParking -> navController.navigate(
                route = ParkingScreenDestination.route,
                args = ParkingScreenDestination.ParkingScreenArgs(action.item.id?.toInt() ?: -1).toArgumentsBundle()
            )
            is FlatListViewModel.Action.OpenPantry -> navController.navigate(
                route = PantryScreenDestination.route,
                args = PantryScreenDestination.PantryScreenArgs(action.item.id?.toInt() ?: -1).toArgumentsBundle()
            )
        }
    }

    // Paging: reaching the last loaded flat asks for the next page.
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the last visible index changes, and emits null when nothing
        // is laid out. Keyed on listState, the effect starts once and is cancelled when the list
        // leaves the composition.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { loadMoreFlatsIfNeeded(state, viewModel, page, it) }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Before the first state arrives, only the snackbar host is drawn. A common error's button
        // retries through showFlatList, while an empty result's button goes back, the same as its
        // back arrow.
        when (val type = state.value?.type) {
            is FlatListViewModel.State.Type.Data -> LazyColumn(state = listState) {
                if (type.showFilters) {
                    // The filters and sort header stays pinned at the top while the flats scroll
                    // under it.
                    stickyHeader(content = flatListStickyHeader(type.paramsCount, viewModel::onParamsClick, viewModel::onSortClick))
                }
                // The count and the item content come from the same flats list, so within one
                // frame they always match.
                items(
                    count = type.flats.size,
                    itemContent = flatListItemContent(type.flats, shimmer, viewModel::onFlatCardClick, viewModel::onAddFavClick)
                )
            }
            is FlatListViewModel.State.Type.ErrorCommon -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText,
                imageRes = type.imageRes,
                onButtonClick = viewModel::showFlatList,
                onBackClick = viewModel::onBackClick
            )
            is FlatListViewModel.State.Type.ErrorEmpty -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText,
                imageRes = type.imageRes,
                onButtonClick = viewModel::onBackClick,
                onBackClick = viewModel::onBackClick
            )
            null -> Unit
        }
        // It is drawn after the content in the Box, so snackbars sit above the list at the bottom.
        SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter)) {
            FlatListContentSingletons.lambda1(it)
        }
    }
}

/**
 * A context that is not a BaseAppComposeActivity makes this a no-op.
 */
private fun updateCounters(context: Context, isLoggedIn: Boolean, newFavCount: Int, newSavedSearchCount: Int, newBuildingComparisonCount: Int) {
    (context as? BaseAppComposeActivity)?.updateCounters(isLoggedIn, newFavCount, newSavedSearchCount, newBuildingComparisonCount)
}
