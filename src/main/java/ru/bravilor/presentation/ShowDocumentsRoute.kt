/*
 * Shows the documents container for a flat and a deposit, both identified by optional navigation
 * arguments.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.documents.ShowDocumentsComposeContainer
import ru.bravilor.presentation.myobjects.ShowDocumentsScreenDestination

@Composable
internal fun AnimatedContentScope.ShowDocumentsRoute(
    screenNavController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    val args = ShowDocumentsScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())
    // Each id falls back to -1 on its own when the arguments are absent or that field is null, so
    // the container always receives both values.
    val flatId = args?.flatId ?: -1
    val depositId = args?.depositId ?: -1
    ShowDocumentsComposeContainer(
        flatId = flatId,
        depositId = depositId,
        navController = screenNavController,
    )
}
