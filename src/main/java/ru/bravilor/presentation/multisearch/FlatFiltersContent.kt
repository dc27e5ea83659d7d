/*
 * Shows the flat filters screen from arguments carried by a back-stack entry; the global
 * controller goes to the screen as bsNavController and the screen-level one as navController.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.building.flatfilters.FlatFiltersScreen
import ru.bravilor.presentation.search.FlatFiltersScreenDestination

@Composable
fun FlatFiltersScreenDestination(
    backStackEntry: NavBackStackEntry,
    screenNavController: NavHostController,
    globalNavController: NavHostController,
) {
    // There is no fallback here: a null from getArgs throws, so this route needs its arguments.
    // The fixedRooms argument is passed on as isNewBuilding.
    val args = FlatFiltersScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    FlatFiltersScreen(
        buildingId = args.buildingId,
        sourceId = args.filter,
        isNewBuilding = args.fixedRooms,
        buildingTitle = args.buildingTitle,
        buildingSubtitle = args.buildingSubtitle,
        startScreenRoute = args.startScreenRoute,
        minPrice = args.minPrice,
        bsNavController = globalNavController,
        navController = screenNavController
    )
}
