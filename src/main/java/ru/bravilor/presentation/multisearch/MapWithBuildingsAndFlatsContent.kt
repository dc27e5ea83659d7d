/*
 * Shows the map with buildings and flats, titled by the filter-count text from the route
 * arguments.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.map.mapandflats.MapWithBuildingsAndFlatsScreen
import ru.bravilor.presentation.search.MapWithBuildingsAndFlatsScreenDestination

@Composable
fun MapWithBuildingsAndFlatsScreenDestination(
    backStackEntry: NavBackStackEntry,
    screenNavController: NavHostController,
    globalNavController: NavHostController
) {
    // Missing arguments give an empty title. The global controller is passed positionally as the
    // third argument.
    val args = MapWithBuildingsAndFlatsScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())
    MapWithBuildingsAndFlatsScreen(
        title = args?.filtersCountText ?: "",
        navController = screenNavController,
        globalNavController
    )
}
