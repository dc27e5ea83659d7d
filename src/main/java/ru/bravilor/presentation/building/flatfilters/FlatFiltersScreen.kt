/*
 * Shows the flat filter screen for one building, backed by a FlatFiltersViewModel that Koin builds
 * from the navigation arguments. The screen collects the view model's state and draws a scaffold
 * with a toolbar, a lazy list of filter rows and a search button, and each user input goes to a
 * view model method. One-off actions come back through viewActions and become back navigation,
 * snackbar toasts, bottom sheet routes on bsNavController, or the flat list route on
 * navController. Before any sheet or the flat list opens, the sheet controller's stack is trimmed
 * back to AppDestination, so sheets never pile up.
 */
package ru.bravilor.presentation.building.flatfilters

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.presentation.AppDestination
import ru.bravilor.presentation.base.compose.elements.buttons.RedSearchButton
import ru.bravilor.presentation.base.compose.elements.listitems.MultiplySelectionFilterData
import ru.bravilor.presentation.base.compose.elements.toasts.Toast
import ru.bravilor.presentation.base.compose.elements.toasts.ToastVisuals
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleTextButtonToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.search.BuildingScreenDestination
import ru.bravilor.presentation.search.FlatListScreenDestination
import ru.bravilor.presentation.search.SearchTab
import ru.bravilor.presentation.search.model.FlatFiltersUi
import ru.bravilor.presentation.search.model.RoomVariantUi

/**
 * The default view model comes from Koin with an InitParams made from the first seven arguments,
 * so they reach the view model only when the caller passes no instance of its own. A view model
 * already held by the current store owner is reused, so changed arguments on recomposition do not
 * rebuild it.
 */
@Composable
fun FlatFiltersScreen(
    buildingId: String,
    sourceId: String?,
    isNewBuilding: Boolean,
    buildingTitle: String,
    buildingSubtitle: String,
    startScreenRoute: String,
    minPrice: String,
    navController: NavHostController,
    bsNavController: NavController,
    viewModel: FlatFiltersViewModel = koinViewModel(parameters = {
        parametersOf(
            FlatFiltersViewModel.InitParams(
                buildingId,
                sourceId,
                isNewBuilding,
                buildingTitle,
                buildingSubtitle,
                startScreenRoute,
                minPrice
            )
        )
    })
) {
    // The initial value is null, so nothing is drawn until the view model emits its first state;
    // the body below is skipped while the value is null.
    val viewState by viewModel.viewStates.collectAsState(null)
    // Remembered so the same host, with any queued snackbar, survives recomposition; the
    // Scaffold's SnackbarHost reads from it.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarScope = rememberCoroutineScope()

    // Closes any open bottom sheet before another navigation happens
    fun checkIsNoBottomSheetsInStack() {
        // More than one entry means something sits above the root, and popping with inclusive
        // false keeps AppDestination itself. For a stack of AppDestination plus one open sheet,
        // the sheet is popped and AppDestination stays.
        if (bsNavController.currentBackStack.value.size > 1) {
            bsNavController.popBackStack(AppDestination.route, false)
        }
    }

    // Each emitted action is handled once here; an Action subtype with no branch in this when has
    // no effect on the screen.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            is FlatFiltersViewModel.Action.GoBack -> navController.popBackStack()

            is FlatFiltersViewModel.Action.ShowToast -> snackbarScope.launch {
                // showToastFromAction suspends, so it runs in a scope tied to this composition. The scope is
                // cancelled when the screen leaves composition.
                showToastFromAction(snackbarHostState, action)
            }

            is FlatFiltersViewModel.Action.OpenApartmentBottomSheet -> {
                // Trimming first and then navigating means a new sheet replaces an open one
                // instead of stacking on top of it; every sheet branch below follows the same two
                // steps.
                checkIsNoBottomSheetsInStack()
                bsNavController.navigate(SearchTab.ApartmentsChoiceDialogDestination.route)
            }

            is FlatFiltersViewModel.Action.OpenFlatList -> {
                // The flat list opens on the main controller, but the sheet controller is still
                // trimmed first so no sheet stays open over the list.
                checkIsNoBottomSheetsInStack()
                openFlatList(
                    navController,
                    action.id,
                    action.title,
                    action.subtitle,
                    action.type,
                    action.minPrice
                )
            }

            is FlatFiltersViewModel.Action.OpenBalconyBottomSheet -> {
                checkIsNoBottomSheetsInStack()
                bsNavController.navigate(SearchTab.BalconyChoiceDialogDestination.route)
            }

            is FlatFiltersViewModel.Action.OpenBathroomBottomSheet -> {
                checkIsNoBottomSheetsInStack()
                bsNavController.navigate(SearchTab.BathroomChoiceDialogDestination.route)
            }

            is FlatFiltersViewModel.Action.OpenCeilingsBottomSheet -> {
                checkIsNoBottomSheetsInStack()
                // Same trim-then-navigate order as the other sheets; only the route differs.
                bsNavController.navigate(SearchTab.CeilingsRangeInputDialogDestination.route)
            }

            is FlatFiltersViewModel.Action.OpenCitiesBottomSheet -> {
                checkIsNoBottomSheetsInStack()
                bsNavController.navigate(SearchTab.CitiesChoiceDialogDestination.route)
            }

            is FlatFiltersViewModel.Action.OpenCompletionBottomSheet -> {
                checkIsNoBottomSheetsInStack()
                bsNavController.navigate(SearchTab.CompletionChoiceDialogDestination.route)
            }

            is FlatFiltersViewModel.Action.OpenConcessionBottomSheet -> {
                checkIsNoBottomSheetsInStack()
                bsNavController.navigate(SearchTab.ConcessionChoiceDialogDestination.route)
            }

            is FlatFiltersViewModel.Action.OpenDecorationBottomSheet -> {
                checkIsNoBottomSheetsInStack()
                bsNavController.navigate(SearchTab.DecorationChoiceDialogDestination.route)
            }

            is FlatFiltersViewModel.Action.OpenFloorBottomSheet -> {
                checkIsNoBottomSheetsInStack()
                bsNavController.navigate(SearchTab.FloorChoiceDialogDestination.route)
            }

            is FlatFiltersViewModel.Action.OpenKitchenBottomSheet -> {
                checkIsNoBottomSheetsInStack()
                // As with ceilings, the sheet opened here is reached only through bsNavController,
                // never through the main navController.
                bsNavController.navigate(SearchTab.KitchenAreaRangeInputDialogDestination.route)
            }

            is FlatFiltersViewModel.Action.OpenTimeToSubwaysBottomSheet -> {
                checkIsNoBottomSheetsInStack()
                bsNavController.navigate(SearchTab.TimeToSubwayChoiceDialogDestination.route)
            }

            is FlatFiltersViewModel.Action.OpenUniqueBottomSheet -> {
                checkIsNoBottomSheetsInStack()
                // Last sheet branch; all twelve open-sheet cases share the trim step before
                // navigating.
                bsNavController.navigate(SearchTab.UniqueChoiceDialogDestination.route)
            }
        }
    }

    // The lambda parameter shadows the delegated property with its non-null value, so the Scaffold
    // and everything inside it exist only once a state has arrived.
    viewState?.let { viewState ->
        Scaffold(
            topBar = {
                SimpleTextButtonToolbar(
                    title = stringResource(id = R.string.search_result_title),
                    buttonText = stringResource(id = R.string.reset),
                    onNavArrowClick = viewModel::onBackTap,
                    onButtonClick = viewModel::onClearClick
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) { Toast((it.visuals as ToastVisuals).toastUi) } },
            containerColor = PNTheme.colors.white
        ) { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(top = paddingValues.calculateTopPadding())
            ) {
                // The whole flatsFilters model goes in and each callback is a view model method
                // reference, so a user edit changes nothing locally and comes back only as a new
                // state from viewStates.
                FlatFilters(
                    filters = viewState.flatsFilters,
                    onRoomClick = viewModel::onRoomClick,
                    onPriceFromChange = viewModel::onPriceFromChanged,
                    onPriceToChange = viewModel::onPriceToChanged,
                    onMortgageBasePriceChange = viewModel::onMortgageBasePriceChanged,
                    onMortgageMonthlyPriceChanged = viewModel::onMortgageMonthlyPriceChanged,
                    onAreaFromChanged = viewModel::onAreaFromChanged,
                    onAreaToChanged = viewModel::onAreaToChanged,
                    onMultiSelectionItemClick = viewModel::onMultiSelectionItemClick,
                    onMultiSelectionItemClear = viewModel::onMultiSelectionItemClear,
                    onPriceFromFocusChanged = viewModel::onPriceFromFocusChanged,
                    onPriceToFocusChanged = viewModel::onPriceToFocusChanged,
                    onAreaFromFocusChanged = viewModel::onAreaFromFocusChanged,
                    onAreaToFocusChanged = viewModel::onAreaToFocusChanged
                )

                // Declared after FlatFilters inside the same Box, so it is drawn over the list and
                // stays pinned at bottom center while the list scrolls beneath it. Its look comes
                // from viewState.buttonState and a tap goes to onShowResultClick.
                RedSearchButton(
                    state = viewState.buttonState, modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.default_padding)
                        )
                        .padding(
                            bottom = dimensionResource(id = R.dimen.default_search_fragment_margins)
                        ), onClick = viewModel::onShowResultClick
                )
            }
        }
    }
}

/**
 * Pops the main stack back to BuildingScreenDestination, keeping that entry, which removes this
 * filter screen and anything above the building screen, then pushes the flat list; Back from the
 * list therefore returns to the building screen. If the building route is not on the stack,
 * nothing is popped and the list is pushed on top of the current stack.
 */
private fun openFlatList(
    navController: NavHostController,
    id: String,
    title: String,
    subtitle: String,
    type: CurrentSearchType?,
    minPrice: String
) {
    navController.popBackStack(BuildingScreenDestination.route, false)
    // The first and fourth constructor arguments are fixed to false and null here; only id, title,
    // subtitle, type and minPrice come from the action, and a null type is passed through
    // unchanged.
    navController.navigate(
        route = FlatListScreenDestination.route,
        args = FlatListScreenDestination.FlatListScreenArgs(
            false,
            id,
            title,
            null,
            subtitle,
            type,
            minPrice
        ).toArgumentsBundle(),
    )
}

/**
 * Holds no state of its own and draws the rows in a fixed order. Every multi-selection row shares
 * the same click and clear callbacks, so the view model has to tell the rows apart by the ItemType
 * it receives.
 */
@Composable
private fun FlatFilters(
    filters: FlatFiltersUi,
    onRoomClick: (RoomVariantUi) -> Unit,
    onPriceFromChange: (String) -> Unit,
    onPriceToChange: (String) -> Unit,
    onMortgageBasePriceChange: (String) -> Unit,
    onMortgageMonthlyPriceChanged: (String) -> Unit,
    onAreaFromChanged: (String) -> Unit,
    onAreaToChanged: (String) -> Unit,
    onMultiSelectionItemClick: (MultiplySelectionFilterData.ItemType) -> Unit,
    onMultiSelectionItemClear: (MultiplySelectionFilterData.ItemType) -> Unit,
    onPriceFromFocusChanged: () -> Unit,
    onPriceToFocusChanged: () -> Unit,
    onAreaFromFocusChanged: () -> Unit,
    onAreaToFocusChanged: () -> Unit
) {
    // Each row and each divider is its own item with no key, so items are matched by position and
    // adding a row shifts every later item. Dividers sit between only some rows: none between area
    // and realty type, or anywhere from cities through balcony.
    LazyColumn(modifier = Modifier) {
        item {
            RoomsFlatFilterItem(
                filters = filters,
                onRoomClick = onRoomClick
            )
        }

        item {
            FlatFiltersDefaultDivider()
        }

        // Price and area are the only rows that take focus callbacks as well as change callbacks.
        item {
            PriceRangeFlatFilterItem(
                filters = filters,
                onPriceFromChange = onPriceFromChange,
                onPriceToChange = onPriceToChange,
                onPriceFromFocusChanged = onPriceFromFocusChanged,
                onPriceToFocusChanged = onPriceToFocusChanged
            )
        }

        item {
            FlatFiltersDefaultDivider()
        }

        // The two mortgage rows each get a single change callback and no focus callbacks, unlike
        // the price row above.
        item {
            MortgagePriceRangeFlatFilterItem(
                filters = filters,
                onMortgagePriceChange = onMortgageBasePriceChange
            )
        }

        item {
            FlatFiltersDefaultDivider()
        }

        item {
            MortgageMonthlyPriceRangeFlatFilterItem(
                filters = filters,
                onMortgageMonthlyPriceChange = onMortgageMonthlyPriceChanged
            )
        }

        item {
            FlatFiltersDefaultDivider()
        }

        // Followed directly by the realty type row with no divider between them.
        item {
            AreaRangeFlatFilterItem(
                filters = filters,
                onAreaFromChanged = onAreaFromChanged,
                onAreaToChanged = onAreaToChanged,
                onAreaFromFocusChanged = onAreaFromFocusChanged,
                onAreaToFocusChanged = onAreaToFocusChanged,
            )
        }

        // The first multi-selection row; it and the rows after it pass the shared click and clear
        // callbacks straight through.
        item {
            RealtyTypeFlatFilterItem(
                filters = filters,
                onMultiSelectionItemClick = onMultiSelectionItemClick,
                onMultiSelectionItemClear = onMultiSelectionItemClear,
            )
        }

        item {
            FlatFiltersDefaultDivider()
        }

        // Cities, time to subway, unique, concession, decoration, kitchen area, floor and balcony
        // follow one another with no dividers between them.
        item {
            CitiesFlatFilterItem(
                filters = filters,
                onMultiSelectionItemClick = onMultiSelectionItemClick,
                onMultiSelectionItemClear = onMultiSelectionItemClear
            )
        }

        item {
            TimeToSubwayFlatFilterItem(
                filters = filters,
                onMultiSelectionItemClick = onMultiSelectionItemClick,
                onMultiSelectionItemClear = onMultiSelectionItemClear
            )
        }

        item {
            UniqueFlatFilterItem(
                filters = filters,
                onMultiSelectionItemClick = onMultiSelectionItemClick,
                onMultiSelectionItemClear = onMultiSelectionItemClear
            )
        }

        item {
            ConcessionFlatFilterItem(
                filters = filters,
                onMultiSelectionItemClick = onMultiSelectionItemClick,
                onMultiSelectionItemClear = onMultiSelectionItemClear
            )
        }

        item {
            DecorationFlatFilterItem(
                filters = filters,
                onMultiSelectionItemClick = onMultiSelectionItemClick,
                onMultiSelectionItemClear = onMultiSelectionItemClear
            )
        }

        item {
            KitchenAreaFlatFilterItem(
                filters = filters,
                onMultiSelectionItemClick = onMultiSelectionItemClick,
                onMultiSelectionItemClear = onMultiSelectionItemClear
            )
        }

        item {
            FloorFlatFilterItem(
                filters = filters,
                onMultiSelectionItemClick = onMultiSelectionItemClick,
                onMultiSelectionItemClear = onMultiSelectionItemClear
            )
        }

        item {
            BalconyFlatFilterItem(
                filters = filters,
                onMultiSelectionItemClick = onMultiSelectionItemClick,
                onMultiSelectionItemClear = onMultiSelectionItemClear
            )
        }

        item {
            FlatFiltersDefaultDivider()
        }

        // Ceilings is the only multi-selection row with a divider on both sides.
        item {
            CeilingFlatFilterItem(
                filters = filters,
                onMultiSelectionItemClick = onMultiSelectionItemClick,
                onMultiSelectionItemClear = onMultiSelectionItemClear
            )
        }

        // Trailing divider after the last filter row; it is the final item of the list.
        item {
            FlatFiltersDefaultDivider()
        }
    }
}
