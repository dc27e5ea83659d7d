/*
 * Reads building arguments from a navigation back-stack entry and shows the building card with
 * them, handing the card both the screen-level and the global navigation controller.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.building.card.BuildingContent
import ru.bravilor.presentation.search.BuildingScreenDestination

@Composable
fun BuildingScreenDestination(
    backStackEntry: NavBackStackEntry,
    screenNavController: NavHostController,
    globalNavController: NavHostController,
) {
    // A missing bundle becomes an empty one; if getArgs returns null, the card gets an empty id
    // and false flags.
    val args = BuildingScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())
    BuildingContent(
        buildingId = args?.buildingId ?: "",
        isCommercial = args?.isCommercial ?: false,
        fromStories = args?.fromStories ?: false,
        navController = screenNavController,
        globalNavController = globalNavController
    )
}
