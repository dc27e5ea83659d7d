/*
 * Opens the parking screen for the id in the route arguments, giving it both navigation
 * controllers and the global controller's current saved-state handle.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.parking.ParkingScreen
import ru.bravilor.presentation.search.ParkingScreenDestination

@Composable
fun ParkingScreenDestination(
    backStackEntry: NavBackStackEntry,
    screenNavController: NavHostController,
    globalNavController: NavHostController,
) {
    // getArgs must return arguments or this throws. The saved-state handle is passed positionally
    // and is null when the global controller has no current entry.
    val args = ParkingScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    ParkingScreen(
        id = args.id,
        navController = screenNavController,
        globalNavController = globalNavController,
        globalNavController.currentBackStackEntry?.savedStateHandle
    )
}
