/*
 * Builds the search tab in Jetpack Compose. It collects SearchScreenViewModel state and draws
 * either an error layout or a collapsing layout made of a toolbar, a stories row and a scrollable
 * filter sheet. User input goes out through ViewModel method references passed down into
 * FiltersList. One-off actions come back through model.viewActions and become navigation on two
 * NavControllers, activity launches, snackbars or a permission request. Before most of these
 * actions the bottom-sheet controller is popped back to AppDestination, so sheets never pile up.
 * The collapse fraction of the top layout is turned into a derived Boolean that both the toolbar
 * and the filter sheet read to switch their look.
 */
package ru.bravilor.presentation.search

import androidx.compose.material3.ExperimentalMaterial3Api
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.AppDestination
import ru.bravilor.presentation.auth.AuthActivity
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.observeValueChange
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedSearchButton
import ru.bravilor.presentation.base.compose.elements.collapsingtoolbar.CollapsingTopLayout
import ru.bravilor.presentation.base.compose.elements.collapsingtoolbar.defaultCollapsingScrollBehavior
import ru.bravilor.presentation.base.compose.elements.collapsingtoolbar.rememberNavBarState
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterItem
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.switches.ModernSwitch
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleImageButtonToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.search.SearchScreenViewModel.Action
import ru.bravilor.presentation.search.model.BannerUi
import ru.bravilor.presentation.search.model.RoomVariantUi
import ru.bravilor.presentation.search.model.SearchScreenUiModel
import ru.bravilor.presentation.search.model.StoryPreviewUi
import ru.bravilor.presentation.stories.StoryListActivity

/**
 * Key under which SearchScreen watches its SavedStateHandle for a String result; each new value
 * written there is passed to model.handleRequireCallResult.
 */
const val KEY_REQUIRE_CALL_RESULT = "KEY_REQUIRE_CALL_RESULT"

/**
 * Entry composable of the screen. bsNavController hosts bottom sheets and is the controller that
 * gets popped before navigation. screenNavController receives full-screen destinations.
 * savedStateHandle may be null and is only used to receive results under KEY_REQUIRE_CALL_RESULT.
 * The ViewModel is obtained from Koin unless a caller passes one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(
    bsNavController: NavController,
    screenNavController: NavController,
    savedStateHandle: SavedStateHandle?,
    model: SearchScreenViewModel = koinViewModel()
) {

    val context = LocalContext.current
    // Remembered so the same host survives recomposition; snackbar actions post to it, and the
    // SnackbarHost drawn at the bottom of the Box displays what it holds.
    val snackbarHostState = remember { SnackbarHostState() }
    // Scope tied to this composition, needed because showSnackbar suspends while the action
    // handler below does not.
    val scope = rememberCoroutineScope()
    // Launcher for the notification permission prompt; its result callback is empty, so the answer
    // to the request is not acted on in this screen.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}

    // Forwards each value received under KEY_REQUIRE_CALL_RESULT to the ViewModel.
    val requireCallResultHandler: (String?) -> Unit = {
        model.handleRequireCallResult(it!!)
    }
    val lifecycle = LocalLifecycleOwner.current

    // Registers the handler for results stored under KEY_REQUIRE_CALL_RESULT, scoped to the
    // current lifecycle owner; the call is made with a plain dot on a nullable handle, so
    // observeValueChange must be an extension that accepts a null receiver.
    savedStateHandle.observeValueChange<String>(KEY_REQUIRE_CALL_RESULT, lifecycle, requireCallResultHandler)

    // Until the ViewModel's flow emits, the screen starts as Loading, so the toolbar, the story
    // shimmer and the filter skeleton are what the user sees first.
    val state by model.viewStates.collectAsState(
        SearchScreenViewModel.State(SearchScreenViewModel.State.Type.Loading)
    )
    // Stream of one-off actions, kept apart from viewStates so navigation and snackbars fire once
    // per action and are not replayed on every recomposition.
    val viewEvent = model.viewActions

    // Actions are handled in arrival order. Each navigation or snackbar branch first clears open
    // bottom sheets through checkIsNoBottomSheetsInStack, so a new sheet or screen never opens on
    // top of an old sheet. The story, auth and permission branches skip that step.
    viewEvent.observeWithLifecycle { action ->
        when (action) {
            is Action.OpenStory -> openStory(context, action.id)
            is Action.ShowCallDialog -> {
                // The call dialog is itself a bottom sheet, so it goes on bsNavController right
                // after that stack has been reduced to its root.
                checkIsNoBottomSheetsInStack(bsNavController)
                openCallDialog(bsNavController)
            }

            is Action.OpenAuth -> openAuth(context)
            is Action.OpenSavedSearches -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                openSavedSearches(bsNavController)
            }

            is Action.OpenMultiSearch -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                // Multi-search is a full screen on screenNavController, yet the sheet controller
                // is still cleared first, so no sheet stays in its back stack when the screen
                // opens.
                openMultiSearch(screenNavController)
            }

            is Action.ShowNeutralToast -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                // Neutral and error toasts take the same path: the text goes to the same snackbar
                // host with no difference in styling.
                scope.launch {
                    snackbarHostState.showSnackbar(action.text)
                }
            }

            is Action.ShowErrorToast -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                scope.launch {
                    snackbarHostState.showSnackbar(action.text)
                }
            }

            is Action.OpenApartmentBottomSheet -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                // Each filter sheet has its own SearchTab destination. The ViewModel chooses the
                // sheet through the action type, and this screen only maps each action to its
                // route.
                bsNavController.navigate(SearchTab.ApartmentsChoiceDialogDestination.route)
            }

            is Action.OpenBalconyBottomSheet -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                bsNavController.navigate(SearchTab.BalconyChoiceDialogDestination.route)
            }

            is Action.OpenBathroomBottomSheet -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                bsNavController.navigate(SearchTab.BathroomChoiceDialogDestination.route)
            }

            is Action.OpenCeilingsBottomSheet -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                // Ceilings opens a range-input dialog, as kitchen area does, rather than the
                // choice dialogs used by the other filters.
                bsNavController.navigate(SearchTab.CeilingsRangeInputDialogDestination.route)
            }

            is Action.OpenCitiesBottomSheet -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                bsNavController.navigate(SearchTab.CitiesChoiceDialogDestination.route)
            }

            is Action.OpenCompletionBottomSheet -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                bsNavController.navigate(SearchTab.CompletionChoiceDialogDestination.route)
            }

            is Action.OpenConcessionBottomSheet -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                bsNavController.navigate(SearchTab.ConcessionChoiceDialogDestination.route)
            }

            is Action.OpenDecorationBottomSheet -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                bsNavController.navigate(SearchTab.DecorationChoiceDialogDestination.route)
            }

            is Action.OpenFloorBottomSheet -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                bsNavController.navigate(SearchTab.FloorChoiceDialogDestination.route)
            }

            is Action.OpenKitchenBottomSheet -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                bsNavController.navigate(SearchTab.KitchenAreaRangeInputDialogDestination.route)
            }

            is Action.OpenTimeToSubwaysBottomSheet -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                bsNavController.navigate(SearchTab.TimeToSubwayChoiceDialogDestination.route)
            }

            is Action.OpenUniqueBottomSheet -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                bsNavController.navigate(SearchTab.UniqueChoiceDialogDestination.route)
            }

            is Action.OpenPredefinedSearch -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                // The object ids carried by the action go to the map list unchanged;
                // openPredefinedSearches builds the arguments.
                openPredefinedSearches(screenNavController, action.objectIds)
            }

            // Asks for POST_NOTIFICATIONS only when it is not yet granted and the device runs API
            // 33 (TIRAMISU) or later, where this runtime permission exists. On older versions
            // nothing is requested.
            Action.RequestNotificationPermission -> {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED &&
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }

            is Action.OpenMap -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                // Opens the map list in search mode with the filter count text from the action,
                // packed into a Bundle by the destination's args class.
                screenNavController.navigate(
                    MapListScreenDestination.route,
                    MapListScreenDestination.MapListScreenArgs(
                        mapState = MapState.Search(action.countText)
                    )
                        .toArgumentsBundle()
                )
            }
            is Action.OpenMapWithBuildings -> {
                checkIsNoBottomSheetsInStack(bsNavController)
                // Same count text, sent this time to the buildings-and-flats map destination
                // through named route and args parameters.
                screenNavController.navigate(
                    route = MapWithBuildingsAndFlatsScreenDestination.route,
                    args = MapWithBuildingsAndFlatsScreenDestination.MapWithBuildingsAndFlatsArgs(
                        filtersCountText = action.countText
                    ).toArgumentsBundle()
                )
            }
        }
    }
    // One window-bounded shimmer is shared by the stories placeholder and the filter skeleton, so
    // both placeholders run the same shimmer animation.
    val shimmer = rememberShimmer(ShimmerBounds.Window)

    // Holds the collapse state of the top layout. The scroll behaviour below is built from it, and
    // its collapsedFraction is read to drive isCollapsed.
    val navBarState = rememberNavBarState()
    val collapsingScrollBehavior = defaultCollapsingScrollBehavior(navBarState)
    // Local copy of the collapse fraction; it is 0.0 until the effect below has run once.
    val fraction = remember { mutableFloatStateOf(0.0f) }
    // True only when the fraction is exactly 1.0. At 0.99 the expanded toolbar and the rounded
    // sheet are still shown. Because it is derived, readers recompose only when the Boolean flips,
    // not on every small change of the fraction.
    val isCollapsed = remember { derivedStateOf { fraction.floatValue == 1.0f } }
    // Restarts each time collapsedFraction changes and copies the new value in, so isCollapsed
    // follows the scroll position.
    LaunchedEffect(navBarState.collapsedFraction) {
        fraction.floatValue = navBarState.collapsedFraction
    }

    // Error replaces the whole screen, snackbar host included, with ErrorLayout, and its button
    // asks the ViewModel to reload. Every other type uses the collapsing layout.
    state.type.let { type ->
        when (type) {
            is SearchScreenViewModel.State.Type.Error -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText,
                imageRes = type.imageRes,
                onButtonClick = model::onErrorRefresh
            )

            else -> {
                // The Box lets the SnackbarHost be drawn above the collapsing layout.
                Box(modifier = Modifier.fillMaxSize()) {
                    // The toolbar is the part that collapses, the stories row is drawn as
                    // background behind the sheet, and content holds the filter sheet or its
                    // skeleton. All three are tied together by collapsingScrollBehavior.
                    CollapsingTopLayout(
                        collapsableContent = {
                            PNToolbar(
                                isCollapsed = isCollapsed,
                                onCallClick = {
                                    model.onCallClick()
                                }
                            )
                        },
                        background = {
                            val storiesModifier = Modifier.padding(
                                top = dimensionResource(R.dimen.search_stories_top_padding),
                                bottom = dimensionResource(R.dimen.search_fragment_horizontal_padding)
                            )
                            // Stories are shown unless the screen is loading or the loaded list is empty
                            if (state.type !is SearchScreenViewModel.State.Type.Loading &&
                                (state.type as? SearchScreenViewModel.State.Type.Data)
                                    ?.ui?.storiesPreviews?.isEmpty() != true
                            ) {
                                // A story click only reports the story id to the ViewModel; this
                                // row does not open anything by itself.
                                StoriesList(
                                    storiesPreviews = (state.type as SearchScreenViewModel.State.Type.Data)
                                        .ui.storiesPreviews,
                                    onStoryCLick = { model.onStoryClick(it) },
                                    modifier = storiesModifier
                                )
                            } else {
                                // The shimmering placeholder row takes the stories slot both
                                // during loading and when the loaded list is empty.
                                StoriesLoading(shimmer, storiesModifier)
                            }
                        },
                        content = {
                            when (val currentType = state.type) {
                                is SearchScreenViewModel.State.Type.Data -> {
                                    // Filters are drawn only for Data. Every callback is a
                                    // ViewModel method reference, so each edit is handled by the
                                    // ViewModel, and the sheet redraws from whatever state it
                                    // emits next.
                                    FiltersList(
                                        ui = (state.type as SearchScreenViewModel.State.Type.Data).ui,
                                        showExtensionFilter = currentType.showExtensionFilter,
                                        buttonState = currentType.buttonState,
                                        isCollapsed = isCollapsed,
                                        onSavedSearchesClick = model::onSavedSearchesClick,
                                        onResetClick = model::onResetClick,
                                        onTabClick = model::onTabClick,
                                        onPlaceFiledClick = model::onPlaceFiledClick,
                                        onClearPlaceClick = model::onClearPlaceClick,
                                        onRoomClick = model::onRoomClick,
                                        onPriceFromChange = model::onPriceFromChange,
                                        onPriceToChange = model::onPriceToChange,
                                        onMortgageBasePriceChange = model::onMortgageBasePriceChange,
                                        onMortgageMonthlyPriceChanged = model::onMortgageMonthlyPriceChanged,
                                        onAreaFromChanged = model::onAreaFromChanged,
                                        onAreaToChanged = model::onAreaToChanged,
                                        onMultiSelectionItemClick = model::onMultiSelectionItemClick,
                                        onMultiSelectionItemClear = model::onMultiSelectionItemClear,
                                        onExpandButtonClick = model::onExpandButtonClick,
                                        onEliteSwitch = model::onEliteSwitch,
                                        onParkingSwitch = model::onParkingSwitch,
                                        onPantrySwitch = model::onPantrySwitch,
                                        onBannerClick = model::onBannerClick,
                                        onShowResultClick = model::onShowResultClick,
                                        onPriceFromFocusChanged = model::onPriceFromFocusChanged,
                                        onPriceToFocusChanged = model::onPriceToFocusChanged,
                                        onAreaFromFocusChanged = model::onAreaFromFocusChanged,
                                        onAreaToFocusChanged = model::onAreaToFocusChanged
                                    )
                                }

                                // Loading shows a static skeleton of the filter sheet. Any other
                                // type leaves the content area empty.
                                SearchScreenViewModel.State.Type.Loading -> {
                                    SearchLoading(shimmer)
                                }

                                else -> {}
                            }
                        },
                        scrollBehavior = collapsingScrollBehavior
                    )
                    // Placed last in the Box so snackbars appear over the filter content, indented
                    // by the screen's horizontal padding.
                    SnackbarHost(
                        hostState = snackbarHostState,
                        modifier = Modifier.padding(
                            horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding)
                        ),
                        snackbar = { data -> Snackbar(data) }
                    )
                }
            }
        }
    }
}

/**
 * Cross-fades between the collapsed and the expanded toolbar as isCollapsed flips. The fade-in
 * lasts 220 ms after a 90 ms delay, while the fade-out takes 90 ms, so the old toolbar has fully
 * faded before the new one starts to appear.
 */
@Composable
private fun PNToolbar(
    isCollapsed: State<Boolean>,
    onCallClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    AnimatedContent(
        targetState = isCollapsed.value,
        modifier = modifier,
        label = "PNToolbar",
        transitionSpec = {
            fadeIn(tween(220, 90)) togetherWith fadeOut(tween(90))
        }
    ) { state ->
        when (state) {
            true -> {
                PNCollapsedToolbar(onCallClick)
            }

            false -> {
                PNExpandedToolbar(onCallClick)
            }
        }
    }
}

/**
 * Compact toolbar with the title and the call button, shown only at full collapse. Its padding is
 * 40 dp plus the status bar inset, for example 40 + 24 = 64 dp with a 24 dp status bar, so the
 * value grows with the device's status bar.
 */
@Composable
private fun PNCollapsedToolbar(
    onCallClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    Column(modifier = modifier) {
        SimpleImageButtonToolbar(
            title = stringResource(id = R.string.action_search_screen_toolbar_text),
            buttonResId = R.drawable.ic_cia,
            onButtonClick = onCallClick,
            padding = 40.dp + statusBarHeight
        )

        // 1 dp gray200 divider between the compact toolbar and the content under it.
        HorizontalDivider(thickness = 1.dp, color = PNTheme.colors.gray200)
    }
}

/**
 * Wide toolbar with the logo on the left and the call-to-corporate action on the right, used
 * whenever the layout is not fully collapsed. Its minimum height uses the same 40 dp plus status
 * bar inset as the compact toolbar.
 */
@Composable
private fun PNExpandedToolbar(
    onCallClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    Row(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding))
            .padding(bottom = dimensionResource(R.dimen.search_toolbar_bottom_padding))
            .fillMaxWidth()
            .heightIn(min = 40.dp + statusBarHeight),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the height of the logo is fixed, taken from a dimension resource; its width follows
        // the drawable.
        Image(
            painter = painterResource(id = R.drawable.ic_logo),
            contentDescription = stringResource(id = R.string.logo),
            modifier = Modifier.height(dimensionResource(R.dimen.logo_height))
        )

        // Icon and label form a single click target that calls onCallClick, the same callback as
        // the compact toolbar's button.
        Row(
            modifier = modifier
                .wrapContentSize()
                .clickable(onClick = onCallClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_cia),
                contentDescription = stringResource(id = R.string.call_to_corporate)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.call_to_corporate),
                color = PNTheme.colors.mainRed,
                style = PNTheme.typography.sfProText
            )
        }
    }
}

/**
 * Filter sheet: a LazyColumn whose items depend on ui.currentSearchType, with the red search
 * button laid over its bottom edge. Type 0 builds the flats filters and type 1 the commercial
 * filters. Any other value shows only the header items, banners and the closing gap. Extended
 * filters are added only when showExtensionFilter is true.
 */
@Composable
private fun FiltersList(
    ui: SearchScreenUiModel,
    showExtensionFilter: Boolean,
    buttonState: ButtonState,
    isCollapsed: State<Boolean>,
    onSavedSearchesClick: () -> Unit,
    onResetClick: () -> Unit,
    onTabClick: (Int) -> Unit,
    onPlaceFiledClick: () -> Unit,
    onClearPlaceClick: () -> Unit,
    onRoomClick: (RoomVariantUi) -> Unit,
    onPriceFromChange: (String) -> Unit,
    onPriceToChange: (String) -> Unit,
    onMortgageBasePriceChange: (String) -> Unit,
    onMortgageMonthlyPriceChanged: (String) -> Unit,
    onAreaFromChanged: (String) -> Unit,
    onAreaToChanged: (String) -> Unit,
    onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
    onExpandButtonClick: () -> Unit,
    onEliteSwitch: (Boolean) -> Unit,
    onParkingSwitch: (Boolean) -> Unit,
    onPantrySwitch: (Boolean) -> Unit,
    onBannerClick: (List<Int>) -> Unit,
    onShowResultClick: () -> Unit,
    onPriceFromFocusChanged: () -> Unit,
    onPriceToFocusChanged: () -> Unit,
    onAreaFromFocusChanged: () -> Unit,
    onAreaToFocusChanged: () -> Unit,
    modifier: Modifier = Modifier
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val horizontalPadding = dimensionResource(R.dimen.search_fragment_horizontal_padding)
    // Half the screen minus one horizontal padding, handed to the tabs. For example, a 360 dp
    // screen with 16 dp padding gives 180 - 16 = 164 dp. The remember call has no keys, so the
    // derived state is created once from the width and padding read at that moment.
    val tabWidth = remember { derivedStateOf { screenWidth / 2 - horizontalPadding } }
    // The Box holds the list and, on top of it, the search button aligned to the bottom.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        // The sheet loses its rounded shadowed look once the toolbar is collapsed
        val backgroundModifier = if (isCollapsed.value) {
            // Collapsed: a plain white fill with square edges, so the sheet merges with the
            // compact toolbar.
            Modifier.background(PNTheme.colors.white)
        } else {
            // Expanded: a 20 dp shadow and a white fill in the bottom-sheet shape, then a clip to
            // the same shape, so scrolled items are cut at the rounded corners.
            Modifier
                .shadow(20.dp, PNTheme.shapes.bottomSheetShape)
                .background(PNTheme.colors.white, PNTheme.shapes.bottomSheetShape)
                .clip(PNTheme.shapes.bottomSheetShape)
        }
        // The caller's modifier comes first and is then followed by the background that depends on
        // the collapse state.
        LazyColumn(modifier = modifier.then(backgroundModifier)) {
            // Header helpers return composable lambdas, which are called at once with the
            // LazyItemScope (this) as receiver.
            item {
                FiltersListSavedSearchesItem(
                    onSavedSearchesClick = onSavedSearchesClick,
                    onResetClick = onResetClick
                )(this)
            }
            // Tab clicks report an Int index through onTabClick. The branch below is then chosen
            // by ui.currentSearchType.
            item {
                SearchTabsItem(
                    ui = ui,
                    tabWidth = tabWidth,
                    onTabClick = onTabClick
                )(this)
            }
            when (ui.currentSearchType) {
                // Flats: place, rooms, price, mortgage, monthly payment, area and completion
                // filters, followed by the toggle for the extended filters.
                0 -> {
                    val flatsFilters = ui.flatsFilters
                    item {
                        // The place field shows flatsFilters.placeSearchValue. Tapping the field
                        // and clearing it are reported through separate callbacks.
                        PlaceSearchFilterItem(
                            text = flatsFilters.placeSearchValue,
                            onClick = onPlaceFiledClick,
                            onClearClick = onClearPlaceClick,
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding)
                            )
                        )
                    }
                    item {
                        // The rooms row spans the full width and sets its own content padding,
                        // unlike the place field, which is padded through its Modifier.
                        RoomsFilterItem(
                            roomsValues = flatsFilters.roomsValues,
                            onRoomClick = onRoomClick
                        )
                    }
                    // FilterSpacer items add a fixed gap between filter groups. Groups placed back
                    // to back, such as the multi-selection rows, get no gap.
                    item { FilterSpacer() }
                    item {
                        // For flats the price range comes from PriceRangeItem, while the
                        // commercial branch uses RangeInputPriceItem; both take the same two
                        // change callbacks and two focus callbacks.
                        PriceRangeItem(
                            flatsFilters,
                            onPriceFromChange,
                            onPriceToChange,
                            onPriceFromFocusChanged,
                            onPriceToFocusChanged
                        )(this)
                    }
                    item { FilterSpacer() }
                    item {
                        MortgagePriceItem(
                            filters = flatsFilters,
                            onMortgageBasePriceChange = onMortgageBasePriceChange
                        )(this)
                    }
                    item { FilterSpacer() }
                    item {
                        FiltersMortgageMonthlyPriceItem(
                            filters = flatsFilters,
                            onMortgageMonthlyPriceChanged = onMortgageMonthlyPriceChanged
                        )(this)
                    }
                    item { FilterSpacer() }
                    item {
                        // The area range gets its focus callbacks along with its change callbacks,
                        // in the same order as the price range.
                        FiltersRangeItem(
                            flatsFilters,
                            onAreaFromChanged,
                            onAreaToChanged,
                            onAreaFromFocusChanged,
                            onAreaToFocusChanged
                        )(this)
                    }
                    item {
                        // The completion filter is always visible. Both callbacks receive an
                        // ItemType, so one pair of ViewModel handlers serves every multi-selection
                        // row.
                        MultiplySelectionFilterItem(
                            data = flatsFilters.complete,
                            onItemClick = onMultiSelectionItemClick,
                            onClearClick = onMultiSelectionItemClear
                        )
                    }
                    // Toggle for the extended filters; its arrow direction follows
                    // showExtensionFilter.
                    item {
                        ExtensionFiltersButton(
                            isExpanded = showExtensionFilter,
                            onClick = onExpandButtonClick
                        )
                    }
                    // Extended flats filters: multi-selection rows in three gap-separated groups,
                    // then the elite, parking and pantry switches.
                    if (showExtensionFilter) {
                        item { FilterSpacer() }
                        item {
                            MultiplySelectionFilterItem(
                                data = flatsFilters.cities,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                        item {
                            MultiplySelectionFilterItem(
                                data = flatsFilters.timeToSubways,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                        item { FilterSpacer() }
                        item {
                            MultiplySelectionFilterItem(
                                data = flatsFilters.floor,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                        item {
                            MultiplySelectionFilterItem(
                                data = flatsFilters.kitchenArea,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                        item {
                            MultiplySelectionFilterItem(
                                data = flatsFilters.ceilings,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                        item {
                            MultiplySelectionFilterItem(
                                data = flatsFilters.decoration,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                        item {
                            MultiplySelectionFilterItem(
                                data = flatsFilters.bathroom,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                        item {
                            MultiplySelectionFilterItem(
                                data = flatsFilters.balcony,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                        item {
                            MultiplySelectionFilterItem(
                                data = flatsFilters.apartment,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                        item {
                            MultiplySelectionFilterItem(
                                data = flatsFilters.unique,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                        item { FilterSpacer() }
                        item {
                            MultiplySelectionFilterItem(
                                data = flatsFilters.concession,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                        // Switch values are read straight from flatsFilters, and each change is
                        // reported with the new Boolean.
                        item {
                            SwitchFilter(
                                title = stringResource(R.string.search_filter_elite),
                                checked = flatsFilters.elite,
                                onCheckedChange = onEliteSwitch
                            )
                        }
                        item {
                            SwitchFilter(
                                title = stringResource(R.string.search_filter_parking),
                                checked = flatsFilters.parking,
                                onCheckedChange = onParkingSwitch
                            )
                        }
                        item {
                            SwitchFilter(
                                title = stringResource(R.string.search_filter_pantry),
                                checked = flatsFilters.pantry,
                                onCheckedChange = onPantrySwitch
                            )
                        }
                    }
                }

                // Commercial: place, price, area and completion, with only cities, subway time and
                // decoration among the extended filters; there are no rooms, mortgage or switch
                // rows.
                1 -> {
                    val commercialFilters = ui.commercialFilters
                    item {
                        PlaceSearchFilterItem(
                            text = commercialFilters.placeSearchValue,
                            onClick = onPlaceFiledClick,
                            onClearClick = onClearPlaceClick,
                            modifier = Modifier.padding(
                                horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding)
                            )
                        )
                    }
                    item { FilterSpacer() }
                    item {
                        RangeInputPriceItem(
                            commercialFilters,
                            onPriceFromChange,
                            onPriceToChange,
                            onPriceFromFocusChanged,
                            onPriceToFocusChanged
                        )(this)
                    }
                    item { FilterSpacer() }
                    item {
                        RangeInputAreaItem(
                            commercialFilters,
                            onAreaFromChanged,
                            onAreaToChanged,
                            onAreaFromFocusChanged,
                            onAreaToFocusChanged
                        )(this)
                    }
                    item {
                        MultiplySelectionFilterItem(
                            data = commercialFilters.complete,
                            onItemClick = onMultiSelectionItemClick,
                            onClearClick = onMultiSelectionItemClear
                        )
                    }
                    item {
                        ExtensionFiltersButton(
                            isExpanded = showExtensionFilter,
                            onClick = onExpandButtonClick
                        )
                    }
                    if (showExtensionFilter) {
                        item { FilterSpacer() }
                        item {
                            MultiplySelectionFilterItem(
                                data = commercialFilters.cities,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                        item {
                            MultiplySelectionFilterItem(
                                data = commercialFilters.timeToSubways,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                        item {
                            MultiplySelectionFilterItem(
                                data = commercialFilters.decoration,
                                onItemClick = onMultiSelectionItemClick,
                                onClearClick = onMultiSelectionItemClear
                            )
                        }
                    }
                    // When no banners follow, an extra gap is added before the closing gap. The
                    // flats branch has no such step.
                    if (ui.banners.isEmpty()) {
                        item { FilterSpacer() }
                    }
                }
            }
            // Banners appear after the filters of either search type whenever the list is not
            // empty.
            if (ui.banners.isNotEmpty()) {
                item {
                    Banners(
                        banners = ui.banners,
                        onBannerClick = onBannerClick
                    )
                }
            }
            // Closing gap after the last item of the list.
            item { FilterSpacer() }
        }
        // Drawn after the LazyColumn, so it sits on top of the list at the bottom edge. Its look
        // comes from buttonState, and a click calls onShowResultClick.
        RedSearchButton(
            buttonState,
            Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = dimensionResource(R.dimen.search_button_horizontal_padding))
                .padding(bottom = dimensionResource(R.dimen.search_fragment_horizontal_padding)),
            { onShowResultClick() }
        )
    }
}

/**
 * Standard vertical gap between filter groups, taken from the items-spacing dimension.
 */
@Composable
private fun FilterSpacer() {
    Spacer(modifier = Modifier.height(dimensionResource(R.dimen.search_fragment_items_spacing)))
}

/**
 * Section title in the black87 colour and the semibold headline style.
 */
@Composable
fun FilterHeader(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = PNTheme.colors.black87,
        style = PNTheme.typography.headlineSemibold
    )
}

/**
 * Bordered, rounded field for the place filter. Empty text shows a search icon and the gray hint.
 * Non-empty text shows the value in black without the icon and fades in a clear button at the end.
 */
@Composable
internal fun PlaceSearchFilterItem(
    text: String,
    onClick: () -> Unit,
    onClearClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, PNTheme.colors.gray300, PNTheme.shapes.xsmallRoundCorners)
            .clip(PNTheme.shapes.xsmallRoundCorners)
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 12.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // The icon appears only with empty text, but the 4 dp spacer stays in both cases, so a
            // set value starts 4 dp from the padding.
            if (text.isEmpty()) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = PNTheme.colors.gray0
                )
            }
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = if (text.isEmpty()) stringResource(id = R.string.place_search_hint) else text,
                color = if (text.isEmpty()) PNTheme.colors.gray0 else PNTheme.colors.black87,
                style = PNTheme.typography.bodyReg
            )
        }
        // The clear button is laid over the row at its end as a 22 dp square and animates in or
        // out as the text changes between empty and non-empty.
        AnimatedVisibility(
            visible = text.isNotEmpty(),
            modifier = Modifier
                .size(22.dp)
                .align(Alignment.CenterEnd)
        ) {
            // Its own clickable, without ripple, takes taps on the icon, so they call onClearClick
            // and not the field's onClick.
            Image(
                painter = painterResource(id = R.drawable.ic_clear),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onClearClick
                    ),
                colorFilter = ColorFilter.tint(PNTheme.colors.gray400)
            )
        }
    }
}

/**
 * Horizontal row with one chip per room variant. Each chip is drawn by the lambda that
 * RoomsFilterItemContent returns, called with the item scope and the index.
 */
@Composable
fun RoomsFilterItem(
    roomsValues: List<RoomVariantUi>,
    onRoomClick: (RoomVariantUi) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding)
        ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.search_fragment_items_spacing))
    ) {
        items(roomsValues.size) { index ->
            RoomsFilterItemContent(roomsValues, onRoomClick)(this, index)
        }
    }
}

/**
 * 60 dp row that toggles the extended filters, with no ripple. The arrow is rotated 90° while
 * collapsed and -90° while expanded, so it flips on each toggle. The 40 dp end padding on the text
 * keeps it clear of the arrow.
 */
@Composable
internal fun ExtensionFiltersButton(
    isExpanded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
    ) {
        Text(
            text = stringResource(id = R.string.extension_filters),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(end = 40.dp)
                .align(Alignment.CenterStart),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.bodyReg
        )
        Image(
            painter = painterResource(id = R.drawable.ic_arrow),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 5.dp)
                .wrapContentSize()
                .align(Alignment.CenterEnd)
                .rotate(if (isExpanded) -90.0f else 90.0f)
        )
    }
}

/**
 * Fixed-height row, 60 dp by default, with a one-line title that ends in an ellipsis when too long
 * and a ModernSwitch at the end. The divider under it is drawn only when showDivider is true,
 * which none of the calls in this file pass.
 */
@Composable
fun SwitchFilter(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    height: Dp = 60.dp
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = PNTheme.colors.black87,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PNTheme.typography.bodyReg
            )
            ModernSwitch(checked, onCheckedChange)
        }
        if (showDivider) {
            HorizontalDivider()
        }
    }
}

/**
 * Horizontal snapping carousel of banners. Each card is the screen width minus both side paddings,
 * for example 360 - 2 × 16 = 328 dp, so one banner fills the visible width between the paddings.
 */
@Composable
internal fun Banners(
    banners: List<BannerUi>,
    onBannerClick: (List<Int>) -> Unit,
    modifier: Modifier = Modifier
) {
    val itemWidth = LocalConfiguration.current.screenWidthDp.dp -
        dimensionResource(R.dimen.search_fragment_horizontal_padding) * 2
    val listState = rememberLazyListState()
    // The snap fling shares listState with the LazyRow, so a fling comes to rest aligned on an
    // item rather than between two banners.
    val flingBehavior = rememberSnapFlingBehavior(lazyListState = listState)
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        state = listState,
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding)
        ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.search_fragment_items_spacing)),
        flingBehavior = flingBehavior
    ) {
        // The content lambda receives all banners, the card width and the click handler, and is
        // called with the item scope and the index.
        items(banners.size) { index ->
            BannersItemContent(banners, itemWidth, onBannerClick)(this, index)
        }
    }
}

/**
 * Static skeleton of the filter sheet, shown while loading. It uses the same rounded, shadowed
 * sheet style as the expanded FiltersList and is covered by the shared shimmer. Gray full-width
 * boxes stand in for fields and half-width boxes for section labels.
 */
@Composable
private fun SearchLoading(shimmer: Shimmer, modifier: Modifier = Modifier) {
    // Same formula as the tab width in FiltersList, for example 180 - 16 = 164 dp on a 360 dp
    // screen with 16 dp padding.
    val halfWidth = LocalConfiguration.current.screenWidthDp.dp / 2 -
        dimensionResource(R.dimen.search_fragment_horizontal_padding)
    Column(
        modifier = Modifier
            .shadow(20.dp, PNTheme.shapes.bottomSheetShape)
            .background(PNTheme.colors.white, PNTheme.shapes.bottomSheetShape)
            .clip(PNTheme.shapes.bottomSheetShape)
            .shimmer(shimmer)
    ) {
        Spacer(modifier = Modifier.height(50.dp))
        Box(
            modifier = modifier
                .padding(horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding))
                .fillMaxWidth()
                .height(46.dp)
                .background(PNTheme.colors.gray400, PNTheme.shapes.mediumRoundShape)
                .clip(PNTheme.shapes.mediumRoundShape)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Box(
            modifier = modifier
                .padding(horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding))
                .fillMaxWidth()
                .height(46.dp)
                .background(PNTheme.colors.gray400, PNTheme.shapes.mediumRoundShape)
                .clip(PNTheme.shapes.mediumRoundShape)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Fixed labels for the fake room chips. Scrolling is disabled, so only the chips that fit
        // on the screen are visible.
        val dummyRoomValues = listOf("Cтудия", "1", "2", "3", "4", "5", "6", "7", "8", "9")
        LazyRow(
            modifier = Modifier,
            contentPadding = PaddingValues(
                horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding)
            ),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.search_fragment_items_spacing)),
            userScrollEnabled = false
        ) {
            items(dummyRoomValues) { roomValue ->
                Box(
                    modifier = Modifier
                        .clip(shape = RoundedCornerShape(20.dp))
                        .background(PNTheme.colors.gray0)
                ) {
                    Text(
                        text = roomValue,
                        style = PNTheme.typography.bodyReg,
                        modifier = Modifier.padding(8.dp),
                        color = PNTheme.colors.black87
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Box(
            modifier = modifier
                .padding(horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding))
                .width(halfWidth)
                .height(22.dp)
                .background(PNTheme.colors.gray400, PNTheme.shapes.mediumRoundShape)
                .clip(PNTheme.shapes.mediumRoundShape)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Box(
            modifier = modifier
                .padding(horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding))
                .fillMaxWidth()
                .height(46.dp)
                .background(PNTheme.colors.gray400, PNTheme.shapes.mediumRoundShape)
                .clip(PNTheme.shapes.mediumRoundShape)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Box(
            modifier = modifier
                .padding(horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding))
                .width(halfWidth)
                .height(22.dp)
                .background(PNTheme.colors.gray400, PNTheme.shapes.mediumRoundShape)
                .clip(PNTheme.shapes.mediumRoundShape)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Box(
            modifier = modifier
                .padding(horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding))
                .fillMaxWidth()
                .height(46.dp)
                .background(PNTheme.colors.gray400, PNTheme.shapes.mediumRoundShape)
                .clip(PNTheme.shapes.mediumRoundShape)
        )
        // A weighted spacer takes the remaining height of the Column, so the white sheet reaches
        // the bottom whenever the Column gets a bounded height.
        Spacer(
            modifier = Modifier
                .height(0.dp)
                .weight(1.0f)
        )
    }
}

/**
 * Placeholder for the stories row: five 80 dp rounded gray squares that shimmer and cannot be
 * scrolled.
 */
@Composable
private fun StoriesLoading(shimmer: Shimmer, modifier: Modifier = Modifier) {
    val dummyStoriesCount = 5
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shimmer(shimmer),
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding)
        ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.search_fragment_items_spacing)),
        userScrollEnabled = false
    ) {
        val shape = RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp)
        repeat(dummyStoriesCount) {
            item {
                Box(
                    modifier = Modifier
                        .size(80.dp)
                        .clip(shape)
                        .background(PNTheme.colors.gray400)
                )
            }
        }
    }
}

/**
 * Row of story previews, all sharing 12 dp rounded corners. A click reports that story's id
 * through onStoryCLick.
 */
@Composable
private fun StoriesList(
    storiesPreviews: List<StoryPreviewUi>,
    onStoryCLick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentPadding = PaddingValues(
            horizontal = dimensionResource(R.dimen.search_fragment_horizontal_padding)
        ),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.search_fragment_items_spacing))
    ) {
        val shape = RoundedCornerShape(12.dp, 12.dp, 12.dp, 12.dp)
        items(storiesPreviews) { storyPreviewUi ->
            StoryWithPreview(
                storyPreviewUi = storyPreviewUi,
                shape = shape,
                onStoryClick = {
                    onStoryCLick(storyPreviewUi.id)
                }
            )
        }
    }
}


/**
 * Starts StoryListActivity with an intent built for the clicked story id.
 */
private fun openStory(context: Context, id: Int) {
    context.startActivity(StoryListActivity.makeIntent(context, id))
}

/**
 * Closes any open bottom sheets. With more than one entry in the sheet controller's back stack, it
 * pops back to AppDestination and keeps that entry, since inclusive is false. With a single entry
 * it does nothing, so callers may invoke it whether or not a sheet is open.
 */
private fun checkIsNoBottomSheetsInStack(bsNavController: NavController) {
    if (bsNavController.currentBackStack.value.size > 1) {
        bsNavController.popBackStack(
            route = AppDestination.route,
            inclusive = false
        )
    }
}

/**
 * Starts AuthActivity as a separate activity, outside both NavControllers.
 */
private fun openAuth(context: Context) {
    context.startActivity(AuthActivity.makeIntent(context))
}

/**
 * Opens the call bottom sheet on the sheet controller.
 */
private fun openCallDialog(navController: NavController) {
    navController.navigate(CallBottomSheetDestination.route)
}

/**
 * Opens the saved-searches destination on the sheet controller passed in.
 */
private fun openSavedSearches(navController: NavController) {
    navController.navigate(SavedSearchesDestination.route)
}

/**
 * Opens the map list in search mode with an empty count text and the given object ids. The OpenMap
 * action passes its count text instead and sets no ids.
 */
private fun openPredefinedSearches(navController: NavController, objectsIds: List<Int>) {
    navController.navigate(
        MapListScreenDestination.route,
        MapListScreenDestination
            .MapListScreenArgs(
                mapState = MapState.Search(""),
                objectsIds
            )
            .toArgumentsBundle()
    )
}

/**
 * Opens the multi-search screen on the screen controller passed in, with no arguments.
 */
private fun openMultiSearch(navController: NavController) {
    navController.navigate(MultiSearchScreenDestination.route)
}
