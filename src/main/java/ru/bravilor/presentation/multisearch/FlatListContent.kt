/*
 * Builds the flat list with its toolbar from back-stack arguments and fills missing text values
 * with empty strings.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.building.flatlist.FlatListWithToolbarContent
import ru.bravilor.presentation.search.FlatListScreenDestination

@Composable
fun FlatListScreenDestination(
    backStackEntry: NavBackStackEntry,
    screenNavController: NavHostController,
    globalNavController: NavHostController,
) {
    // Every value below is read with a null-safe call, so the list still renders when getArgs
    // returns null.
    val args = FlatListScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())
    val title = args?.title ?: ""
    // The filter model, object id and type stay nullable and pass through as they are. Only the
    // title, subtitle, minimum price and needAllFlats get defaults.
    val filter = args?.filter
    val subtitle = args?.subtitle ?: ""
    // The minimum price reaches the screen as the string minPriceStr, which is empty when absent.
    FlatListWithToolbarContent(
        navController = screenNavController,
        globalNavController = globalNavController,
        objectId = args?.objectId,
        title = title,
        subtitle = subtitle,
        needAllFlats = args?.needAllFlats ?: false,
        flatFiltersModel = filter,
        type = args?.type,
        minPriceStr = args?.minPrice ?: ""
    )
}
