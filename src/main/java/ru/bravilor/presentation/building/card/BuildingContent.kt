/*
 * Builds the building card screen and wires it to BuildingViewModel. The view model is created
 * through Koin with the building id and flags. It publishes a State that the screen draws
 * (loading, error or data), plus one-off Actions that the screen carries out as navigation,
 * activity starts, toasts and bottom sheets. User taps go back to the view model as method
 * references; the sort sheet is the only destination this screen opens directly. For commercial
 * objects the list also holds paged premises, with a page counter here and a scroll watcher that
 * asks for more.
 */
package ru.bravilor.presentation.building.card

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.domain.constructionprogress.Type
import ru.bravilor.presentation.base.activity.BaseAppComposeActivity
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.buttons.ArrowedButton
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.Preloader
import ru.bravilor.presentation.base.compose.elements.map.MiniMap
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastUi
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals
import ru.bravilor.presentation.base.compose.elements.toolbars.SubtitleToolbar
import ru.bravilor.presentation.base.compose.observeValueChange
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.building.card.dialog.AboutBannerBottomSheet
import ru.bravilor.presentation.building.flatlist.FilterAndSortRow
import ru.bravilor.presentation.building.flatlist.model.FlatListItems
import ru.bravilor.presentation.building.panorama.PanoramaActivity
import ru.bravilor.presentation.building.webcam.WebCamActivity
import ru.bravilor.presentation.chat.ChatScreenDestination
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.flat.card.model.MediaInfoItem
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.search.BuildingScreenDestination
import ru.bravilor.presentation.search.ConstructionProgressDestination
import ru.bravilor.presentation.search.DecorationScreenDestination
import ru.bravilor.presentation.search.FlatFiltersScreenDestination
import ru.bravilor.presentation.search.FlatListScreenDestination
import ru.bravilor.presentation.search.FlatScreenDestination
import ru.bravilor.presentation.search.FurnishingDestination
import ru.bravilor.presentation.search.ImageOrigDestination
import ru.bravilor.presentation.search.MapScreenDestination
import ru.bravilor.presentation.search.MultiSearchScreenDestination
import ru.bravilor.presentation.search.SortVariantScreenDestination
import ru.bravilor.presentation.search.TextDestination
import ru.bravilor.presentation.utils.Constants

/**
 * The card of a building (or of a commercial object, with its list of premises): pictures,
 * banners, summary, media, flat types, decorations, banks, description and the mini map.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BuildingContent(
    buildingId: String,
    isCommercial: Boolean,
    fromStories: Boolean,
    navController: NavHostController,
    globalNavController: NavHostController,
) {
    // The parameters are read only when the view model is created. An existing instance for the
    // same owner is reused as it is.
    val viewModel = koinViewModel<BuildingViewModel> {
        parametersOf(BuildingViewModel.InitParams(buildingId, isCommercial, fromStories))
    }
    // Loading until the view model emits, so the preloader shows first.
    val state = viewModel.viewStates.collectAsState(
        BuildingViewModel.State(
            toolbarTitle = "",
            toolbarSubtitle = "",
            type = BuildingViewModel.State.Type.Loading,
            isCommercial = isCommercial,
            commercialList = listOf()
        )
    )
    // This one context starts activities and is also cast to activity types for the comparison
    // animation and the bottom sheet.
    val context = LocalContext.current
    // The snackbars run in a scope tied to this composable, so a toast still showing is cancelled
    // when the screen leaves the composition.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarScope = rememberCoroutineScope()
    // One shimmer with window bounds is shared by every premises skeleton so they animate in step.
    val shimmer = rememberShimmer(ShimmerBounds.Window)
    // The list state is hoisted here so the paging effect below can read which rows are visible.
    val listState = rememberLazyListState()
    // The counter starts at 1. The load condition below multiplies it by the page size, and it is
    // handed to loadNextCommercialPage.
    val page = remember { mutableStateOf(1) }

    // The sort sheet writes the chosen key into this entry's saved state.
    navController.currentBackStackEntry?.savedStateHandle.observeValueChange<String>(SortVariantScreenDestination.KEY_FLAT_SORT_SELECTED) {
        // A new sort starts the premises over, so the counter goes back to 1 before the view model
        // receives the sort key.
        page.value = 1
        viewModel.onSortSelected(it)
    }

    // Each Action is carried out once as it arrives. The when is exhaustive, so a new Action needs
    // a branch here.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            // Back pops this screen's own navController, not the global one.
            BuildingViewModel.Action.GoBack -> navController.popBackStack()
            is BuildingViewModel.Action.ShowToast -> snackbarScope.launch {
                // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
                // launch to keep the action handler free.
                snackbarHostState.showSnackbar(ToastVisuals(ToastUi(action.text, ToastUi.ToastType.ERROR)))
            }
            is BuildingViewModel.Action.ShowSuccessAddToComparison -> {
                (context as? BaseAppComposeActivity)?.animateAddToComparison(
                    action.coordinates, action.isLoggedIn, action.newFavCount, action.newSavedSearchCount, action.newBuildingComparisonCount
                )
                // The toast still shows when the context is not a BaseAppComposeActivity and the
                // animation and counters were skipped.
                snackbarScope.launch { snackbarHostState.showSnackbar(ToastVisuals(ToastUi(action.message, ToastUi.ToastType.NEUTRAL))) }
            }
            is BuildingViewModel.Action.ShowSuccessRemoveFromComparison -> {
                (context as? BaseAppComposeActivity)?.updateCounters(
                    action.isLoggedIn, action.newFavCount, action.newSavedSearchCount, action.newBuildingComparisonCount
                )
                snackbarScope.launch { snackbarHostState.showSnackbar(ToastVisuals(ToastUi(action.message, ToastUi.ToastType.NEUTRAL))) }
            }
            is BuildingViewModel.Action.OpenPhone -> context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${action.phone}")))
            is BuildingViewModel.Action.OpenChat -> navController.navigate(
                route = ChatScreenDestination.route,
                args = ChatScreenDestination.ChatScreenArgs(action.message).toArgumentsBundle()
            )
            is BuildingViewModel.Action.OpenVideo -> openUrl(context, action.url)
            is BuildingViewModel.Action.OpenProgress -> navController.navigate(
                route = ConstructionProgressDestination.route,
                args = ConstructionProgressDestination.ConstructionProgressArgs(action.id.toInt(), action.title, Type.BUILDING).toArgumentsBundle()
            )
            is BuildingViewModel.Action.OpenPanorama ->
                context.startActivity(PanoramaActivity.makeIntentPanoramaBuilding(context, action.id, action.title, action.url))
            is BuildingViewModel.Action.OpenTour ->
                context.startActivity(PanoramaActivity.makeIntentShowRoomBuilding(context, action.id, action.title, action.url))
            // The furnishing screen takes no arguments, so args is null, as it is for search
            // below.
            BuildingViewModel.Action.OpenFurnishing -> navController.navigate(route = FurnishingDestination.route, args = null)
            is BuildingViewModel.Action.OpenMap -> navController.navigate(
                route = MapScreenDestination.route,
                args = MapScreenDestination.MapScreenArgs(
                    MapState.Show(id = action.id, title = action.title, geoJson = action.geoJson, positions = arrayListOf(action.latLng))
                ).toArgumentsBundle()
            )
            is BuildingViewModel.Action.OpenCamera ->
                context.startActivity(WebCamActivity.makeIntentForUrls(context, action.title, action.cameras))
            is BuildingViewModel.Action.OpenImagesViewer -> navController.navigate(
                route = ImageOrigDestination.route,
                args = ImageOrigDestination.ImageOrigArgs(action.urls, action.startPosition).toArgumentsBundle()
            )
            is BuildingViewModel.Action.OpenBannerDescription -> (context as? FragmentActivity)?.let {
                // The bottom sheet needs a FragmentActivity's fragment manager. With any other
                // context nothing is shown.
                AboutBannerBottomSheet.show(it.supportFragmentManager, action.title, action.description)
            }
            is BuildingViewModel.Action.OpenDescription -> navController.navigate(
                route = TextDestination.route,
                args = TextDestination.TextArgs(action.title, action.subtitle, action.description, Bundle()).toArgumentsBundle()
            )
            is BuildingViewModel.Action.OpenCommercial -> navController.navigate(
                route = FlatScreenDestination.route,
                args = FlatScreenDestination.FlatScreenArgs(action.id, true).toArgumentsBundle()
            )
            is BuildingViewModel.Action.OpenDecoration -> navController.navigate(
                route = DecorationScreenDestination.route,
                args = DecorationScreenDestination.DecorationScreenArgs(action.id, action.title).toArgumentsBundle()
            )
            is BuildingViewModel.Action.OpenFlatList -> navController.navigate(
                route = FlatListScreenDestination.route,
                args = FlatListScreenDestination.FlatListScreenArgs(
                    false, action.id, action.title, action.filter, action.subtitle, action.type, action.minPrice
                ).toArgumentsBundle()
            )
            is BuildingViewModel.Action.OpenParams -> navController.navigate(
                route = FlatFiltersScreenDestination.route,
                args = FlatFiltersScreenDestination.FlatFiltersScreenArgs(
                    action.buildingId, action.filter, action.filter != null, action.buildingTitle,
                    action.buildingSubtitle, BuildingScreenDestination.route, action.minPrice
                ).toArgumentsBundle()
            )
            is BuildingViewModel.Action.Share -> context.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, action.title)
                        .putExtra(Intent.EXTRA_TEXT, action.url),
                    null
                )
            )
            BuildingViewModel.Action.OpenSearch -> navController.navigate(route = MultiSearchScreenDestination.route, args = null)
        }
    }

    // Commercial premises are paged: reaching the last loaded one asks for the next page, once each page asked
    // came back full (so a short list, or the empty one that a sort leaves, asks for none) and its skeleton is gone.
    LaunchedEffect(listState) {
        // snapshotFlow emits only when the last visible index changes, not on every scroll frame.
        // It emits null when nothing is visible.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { index ->
                // The premises come last in the list, after the card rows.
                val offset = listState.layoutInfo.totalItemsCount - state.value.commercialList.size
                // state.value is read inside the collector, so each check sees the latest list
                // rather than the one from when the effect started.
                val list = state.value.commercialList
                // Say FLAT_PAGE_SIZE is 20 and page.value is 2: 40 loaded premises pass this
                // check, and 39 do not.
                if (list.size >= page.value * Constants.FLAT_PAGE_SIZE && list.lastOrNull() !is FlatListItems.FlatSkeletonItem)
                    // The index can be null, and it is negative when the last visible row is above
                    // the premises. Both values go to loadNextCommercialPage as they are.
                    loadNextCommercialPage(index?.minus(offset), isCommercial, viewModel, state, page)
            }
    }

    // The state is read once per recomposition, and everything in the Scaffold draws from this
    // snapshot.
    val viewState = state.value
    // The snackbar host casts visuals to ToastVisuals. The cast holds because every showSnackbar
    // call here passes a ToastVisuals. The call button appears only once data is loaded.
    Scaffold(
        topBar = {
            SubtitleToolbar(title = viewState.toolbarTitle, subtitle = viewState.toolbarSubtitle, onBack = viewModel::onArrowClick)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) { Toast((it.visuals as ToastVisuals).toastUi) } },
        bottomBar = {
            if (viewState.type is BuildingViewModel.State.Type.Data) {
                RedButton(
                    state = ButtonState(text = stringResource(R.string.call)),
                    modifier = Modifier.padding(16.dp),
                    onClick = viewModel::onCallClick
                )
            }
        }
    ) { paddingValues ->
        when (val type = viewState.type) {
            // The preloader gets the Scaffold padding so the toolbar does not cover it.
            BuildingViewModel.State.Type.Loading -> Preloader(Modifier.padding(paddingValues))
            is BuildingViewModel.State.Type.Error -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText,
                imageRes = type.imageRes,
                onButtonClick = viewModel::getScreenData,
                modifier = Modifier.padding(paddingValues),
                onBackClick = viewModel::onArrowClick
            )
            is BuildingViewModel.State.Type.Data -> {
                val data = type.buildingContent
                // contentPadding, unlike a padding modifier, lets rows scroll under the bars while
                // the first and last rows can still clear them.
                LazyColumn(state = listState, contentPadding = paddingValues) {
                    // The first four rows are always present and in this order. The premises
                    // offset above relies on every other row coming before the premises.
                    item { BuildingImageHeaderItem(data, viewModel::onVideoClick, viewModel::onImageClick) }
                    item { BannerItemContent(data, viewModel::onBannerClick, viewModel::onFullDescriptionClick).invoke(this) }
                    item { InfoCardItem(data, isCommercial, viewModel::onCompareClick, viewModel::onShareClick).invoke(this) }
                    item { MediaRowItem(data, viewModel::onMediaClick).invoke(this) }
                    // A section heading is added only together with its content, so an empty
                    // section leaves no title.
                    if (data.flats.isNotEmpty()) {
                        item { CardItemSubtitle(stringResource(R.string.building_layout_title), Modifier.padding(16.dp)) }
                        // There is one list item per flat type. A tap sends only that type's
                        // filter to the view model.
                        items(data.flats.size) { index ->
                            BuildingFlatItemContent(data.flats) { viewModel.onFlatTypeSelected(it.filter) }.invoke(this, index)
                        }
                    }
                    if (data.needShowParams) {
                        item {
                            val params = stringResource(R.string.building_list_params_subtitle)
                            // With searchParamsCount at 3, " (3)" is appended to the label. At 0
                            // the plain label shows.
                            ArrowedButton(
                                title = if (data.searchParamsCount > 0) "$params (${data.searchParamsCount})" else params,
                                onClick = viewModel::onParamsClick
                            )
                        }
                    }
                    if (data.decorations.isNotEmpty()) {
                        item { CardItemSubtitle(stringResource(R.string.building_decoration_title), Modifier.padding(16.dp)) }
                        item {
                            // A horizontal LazyRow sits inside one item of the vertical list. It
                            // scrolls on its own and builds its tiles lazily.
                            LazyRow(
                                contentPadding = PaddingValues(horizontal = 16.dp),
                                horizontalArrangement = Arrangement.spacedBy(10.dp)
                            ) {
                                items(data.decorations) { DecorationItem(it, viewModel::onDecorationClick) }
                            }
                        }
                    }
                    if (data.mortgages.isNotEmpty()) {
                        item { BankMortgagesItem(data, viewModel::onBankClick).invoke(this) }
                    }
                    // The description button shows only when there is text to open.
                    if (data.description.isNotEmpty()) {
                        item { DescriptionButtonItem(viewModel::onDescriptionCLick).invoke(this) }
                    }
                    item {
                        // Tapping the mini map does what the map media tile does, by finding the
                        // first OnMap media entry. With no such entry, the tap does nothing.
                        MiniMap(
                            mapState = type.mapState,
                            onClick = {
                                data.media.firstOrNull { it.infoType is MediaInfoItem.MediaType.OnMap }
                                    ?.let { viewModel.onMediaClick(it.infoType) }
                            },
                            modifier = Modifier.fillMaxWidth().height(200.dp)
                        )
                    }
                    // Premises appear only for commercial objects and always come last, after the
                    // map, which the offset computation relies on.
                    if (isCommercial) {
                        // stickyHeader keeps the filter and sort row pinned while the premises
                        // scroll. It is why the ExperimentalFoundationApi opt-in is needed.
                        stickyHeader {
                            FilterAndSortRow(data.searchParamsCount, viewModel::onParamsClick) {
                                // The sort sheet opens on globalNavController. Its result is read
                                // from navController's current entry by the observer near the top.
                                globalNavController.navigate(
                                    route = SortVariantScreenDestination.route,
                                    args = SortVariantScreenDestination.SortVariantScreenArgs(false).toArgumentsBundle()
                                )
                            }
                        }
                        // The list can include skeleton placeholders, which are drawn with the
                        // shared shimmer.
                        items(viewState.commercialList.size) { index ->
                            BuildingFlatListItemContent(viewState.commercialList, shimmer, viewModel::onCommercialClick).invoke(this, index)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Hands the URL to whichever app handles ACTION_VIEW for it.
 */
private fun openUrl(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
