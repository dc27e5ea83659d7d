/*
 * Opens the flat card from a back-stack entry's arguments and passes only the screen-level
 * navigation controller.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.flat.card.FlatContent
import ru.bravilor.presentation.search.FlatScreenDestination

@Composable
fun FlatScreenDestination(
    backStackEntry: NavBackStackEntry,
    screenNavController: NavHostController,
) {
    // If getArgs returns null, the card gets an empty flat id and a non-commercial flag.
    val args = FlatScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())
    FlatContent(
        flatId = args?.flatId ?: "",
        isCommercial = args?.isCommercial ?: false,
        navController = screenNavController
    )
}
