/*
 * Entry point of the storeroom card. It builds a PantryViewModel for the given id, converted to
 * Long for InitParams, and hands the view model's states, actions and callbacks to the shared
 * ParkingCard, which draws the screen and carries out the actions.
 */
package ru.bravilor.presentation.pantry

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.presentation.base.compose.observeValueChange
import ru.bravilor.presentation.parking.ParkingCard

/**
 * Storeroom card: the parking card's layout, driven by the storeroom view model. The call-request
 * result comes back under KEY_REQUIRE_CALL_RESULT in the given saved state handle.
 */
@Composable
fun PantryScreen(
    id: Int,
    navController: NavHostController,
    globalNavController: NavHostController,
    savedStateHandle: SavedStateHandle?,
    model: PantryViewModel = koinViewModel { parametersOf(PantryViewModel.InitParams(id.toLong())) }
) {
    // When a call request leaves text under this key, the view model turns it into a neutral toast
    // action.
    savedStateHandle.observeValueChange<String?>("KEY_REQUIRE_CALL_RESULT") {
        model.handleRequireCallResult(it!!)
    }
    // Retry is wired to getData, so the error layout reloads the whole card.
    ParkingCard(
        states = model.viewStates,
        actions = model.viewActions,
        navController = navController,
        globalNavController = globalNavController,
        onArrowClick = model::onArrowClick,
        onShareClick = model::onShareClick,
        onRetryClick = model::getData,
        onCallClick = model::onCallClick,
        onReserveClick = model::onReserveClick,
        onReserveCallClick = model::onReserveCallClick,
        onDialogDismiss = model::onDialogDismiss,
        onShowImagesClick = model::onShowImagesClick
    )
}
