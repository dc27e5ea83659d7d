/*
 * Shows a list screen for map objects: builds a MapListViewModel from the given map state and id
 * list, draws a toolbar over the list content, and turns view-model actions into navigation or
 * toasts. A save-search result is read from this screen's back stack entry under
 * REQUEST_SAVE_SEARCH and passed to resolveSaveAction, while the save dialog itself opens on the
 * global controller.
 */
package ru.bravilor.presentation.map.maplist

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleImageButtonToolbar
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.observeValueChange
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.map.maplist.core.MapListCoreScreen
import ru.bravilor.presentation.search.SaveSearchDestination

/**
 * Key under which a save-search result string is read from this screen's saved state handle.
 */
const val REQUEST_SAVE_SEARCH = "REQUEST_SAVE_SEARCH"

@Composable
fun MapListScreen(
    state: MapState?,
    navController: NavHostController,
    globalNavController: NavController,
    list: List<Int>?,
    model: MapListViewModel = koinViewModel {
        // Koin uses these parameters only when it creates the view model, so later state or list
        // values do not reach an existing instance.
        parametersOf(MapListViewModel.InitParams(state, list))
    }
) {
    // The default State is shown until the view model emits its first state.
    val viewState by model.viewStates.collectAsState(initial = MapListViewModel.State())
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Value posted to the current back stack entry is handled once and then cleared
    val handle = navController.currentBackStackEntry?.savedStateHandle
    // One observer while the screen is composed; the value is reset to null after handling, so
    // the same save request is resolved once and an identical string later counts as a new one.
    handle.observeValueChange<String>(REQUEST_SAVE_SEARCH, lifecycleOwner) {
        model.resolveSaveAction(it)
    }

    val viewActions = model.viewActions
    // Actions are handled only while the lifecycle is at least STARTED.
    viewActions.observeWithLifecycle(
        lifecycleOwner = lifecycleOwner,
        minActiveState = Lifecycle.State.STARTED
    ) {
        when(it) {
            is MapListViewModel.Action.GoBack -> navController.navigateUp()
            is MapListViewModel.Action.ShowSaveSuccess -> (context as MainActivity).showToast(it.toast)
            is MapListViewModel.Action.ShowSaveDialog -> {
                // The dialog route opens on the global controller, not the nested navController.
                globalNavController.navigate(SaveSearchDestination.route)
            }
        }
    }

    // The body stays empty until viewState has a mapState, and only the top inset of the scaffold
    // padding is applied.
    Scaffold(
        topBar = {
            val toolbar = viewState.toolbar
            if (viewState.isSaveSearchEnabled) {
                // The save button appears only when isSaveSearchEnabled is true.
                SimpleImageButtonToolbar(
                    title = toolbar,
                    buttonResId = R.drawable.ic_outline_turned_in_not_24,
                    onButtonClick = model::onSaveSearchTap,
                    onNavArrowClick = model::onBackTap
                )
            } else {
                SimpleToolbar(toolbar, model::onBackTap)
            }
        },
        content = { padding ->
            viewState.mapState?.let { state ->
                MapListCoreScreen(
                    state = state,
                    navController = navController,
                    bsNavController = globalNavController,
                    list = viewState.objectsIds,
                    modifier = Modifier.padding(top = padding.calculateTopPadding())
                )
            }
        }
    )
}
