/*
 * Shows a two-tab screen with a toolbar, where tab 0 shows the map list and tab 1 shows the flat
 * list, both driven by MapWithBuildingsAndFlatsViewModel. The view model's state selects the tab,
 * the titles and whether a save button appears. Its one-off actions are turned into navigation or
 * a toast. The save-search flow goes out through the global controller and comes back through the
 * local back stack entry's SavedStateHandle to resolveSaveAction.
 */
package ru.bravilor.presentation.map.mapandflats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.compose.elements.tabs.FancyTab
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleImageButtonToolbar
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.observeValueChange
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.building.flatlist.FlatListContent
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.map.maplist.core.MapListCoreScreen
import ru.bravilor.presentation.search.SaveSearchDestination

/**
 * These are the indexes of the tab titles list built below, so the order of firstTabTitle and
 * secondTabTitle must match them.
 */
private const val TAB_FLATS = 1
private const val TAB_MAP = 0

/**
 * Receives two controllers: navController handles this screen's own back and save result, and
 * globalNavController opens the save dialog and is also passed down to both tab contents.
 */
@Composable
fun MapWithBuildingsAndFlatsScreen(
    title: String,
    navController: NavHostController,
    globalNavController: NavController,
    model: MapWithBuildingsAndFlatsViewModel = koinViewModel(
        parameters = { parametersOf(MapWithBuildingsAndFlatsViewModel.InitParams(title)) }
    )
) {
    // The initial State() is rendered before the flow emits, so its type must already be Data for
    // the casts in the toolbar and content to succeed.
    val state by model.viewStates.collectAsState(initial = MapWithBuildingsAndFlatsViewModel.State())

    val configuration = LocalConfiguration.current
    val context = LocalContext.current

    // Сохранение поиска
    // The save dialog reports its result back through this back stack entry's SavedStateHandle
    // under "REQUEST_SAVE_SEARCH"; a non-null title means the user confirmed saving. The key is
    // reset to null after handling, so the same title is not saved a second time.
    navController.currentBackStackEntry?.savedStateHandle.observeValueChange<String>("REQUEST_SAVE_SEARCH") { newTitle ->
        model.resolveSaveAction(newTitle)
    }

    // Actions are consumed as events rather than held as state, so a GoBack or toast is handled
    // once and not replayed on recomposition.
    model.viewActions.observeWithLifecycle { action ->
        when (action) {
            is MapWithBuildingsAndFlatsViewModel.Action.GoBack -> navController.popBackStack()
            is MapWithBuildingsAndFlatsViewModel.Action.ShowSaveDialog -> {
                // This only opens the dialog; the chosen title comes back through the
                // REQUEST_SAVE_SEARCH observer above, not as a return value here.
                globalNavController.navigate(SaveSearchDestination.route)
            }

            is MapWithBuildingsAndFlatsViewModel.Action.ShowSaveSuccess -> {
                (context as MainActivity).showToast(action.toast)
            }
        }
    }

    // Both slots cast state.type to Data, and any other Type would throw ClassCastException at
    // composition.
    Scaffold(
        topBar = {
            val type = state.type as MapWithBuildingsAndFlatsViewModel.State.Type.Data

            if (type.isSaveSearchEnabled) {
                // This toolbar variant adds a check button wired to onSaveSearchTap, and it is
                // shown only while saving the search is enabled.
                SimpleImageButtonToolbar(
                    title = type.title,
                    buttonResId = R.drawable.ic_check_circle,
                    onButtonClick = model::onSaveSearchTap,
                    onNavArrowClick = model::onBackTap
                )
            } else {
                SimpleToolbar(
                    title = type.title,
                    onNavArrowClick = model::onBackTap,
                )
            }
        }
    ) { pv ->
        val data = state.type as MapWithBuildingsAndFlatsViewModel.State.Type.Data

        // Each tab gets half the screen width minus one _1dp dimension, so on a 360dp-wide screen
        // each tab is 180dp less that dimension.
        val width = configuration.screenWidthDp.dp / 2 - dimensionResource(R.dimen._1dp)
        val tabs = listOf(data.firstTabTitle, data.secondTabTitle)

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            FancyTab(
                selectedIndex = data.selectedTab,
                items = tabs,
                width = width,
                onClick = model::onTabSelected,
                modifier = Modifier
                    .padding(top = pv.calculateTopPadding())
                    .fillMaxWidth()
                    .background(PNTheme.colors.white)
                    .padding(
                        horizontal = dimensionResource(R.dimen._1dp),
                        vertical = dimensionResource(R.dimen._1dp)
                    ),
            )

            // A selectedTab other than TAB_MAP or TAB_FLATS matches neither branch, and only the
            // tab row is shown.
            when (data.selectedTab) {
                TAB_MAP -> {
                    MapListCoreScreen(
                        state = MapState.Search(
                            screenTitle = data.title
                        ),
                        navController = navController,
                        bsNavController = globalNavController,
                        modifier = Modifier
                    )
                }

                // isBackIcon = true makes the flat list render its back icon, while this screen's
                // toolbar stays above it.
                TAB_FLATS -> {
                    FlatListContent(
                        navController = navController,
                        globalNavController = globalNavController,
                        isBackIcon = true
                    )
                }
            }
        }
    }
}
