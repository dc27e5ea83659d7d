/*
 * Shows the map list from back-stack arguments, handing over the map state, the list of object ids
 * and both navigation controllers.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.map.maplist.MapListScreen
import ru.bravilor.presentation.search.MapListScreenDestination

@Composable
fun MapListScreenDestination(
    backStackEntry: NavBackStackEntry,
    screenNavController: NavHostController,
    globalNavController: NavHostController,
) {
    // Neither value gets a default, so when getArgs returns null the screen receives a null state
    // and a null list.
    val args = MapListScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())
    MapListScreen(
        state = args?.mapState,
        navController = screenNavController,
        globalNavController = globalNavController,
        list = args?.objectsIds
    )
}
