/*
 * Opens the pantry screen for the id in the route arguments, giving it both navigation controllers
 * and the global controller's current saved-state handle.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.pantry.PantryScreen
import ru.bravilor.presentation.search.PantryScreenDestination

@Composable
fun PantryScreenDestination(
    backStackEntry: NavBackStackEntry,
    screenNavController: NavHostController,
    globalNavController: NavHostController,
) {
    // getArgs must return arguments or this throws. The saved-state handle is passed positionally
    // and is null when the global controller has no current entry.
    val args = PantryScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    PantryScreen(
        id = args.id,
        navController = screenNavController,
        globalNavController = globalNavController,
        globalNavController.currentBackStackEntry?.savedStateHandle
    )
}
