/*
 * Shows the my-objects screen with an optional tab from the navigation arguments, and passes it
 * both the screen-level and the global nav controller.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.myobjects.MyObjectsScreen
import ru.bravilor.presentation.myobjects.MyObjectsScreenDestination

@Composable
internal fun AnimatedContentScope.MyObjectsRoute(
    screenNavController: NavHostController,
    globalNavController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // The tab stays null when no arguments are found. The saved state handle comes from the global
    // controller's current entry and may also be null.
    val args = MyObjectsScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())
    MyObjectsScreen(
        tab = args?.tab,
        screenNavController = screenNavController,
        bsNavController = globalNavController,
        savedStateHandle = globalNavController.currentBackStackEntry?.savedStateHandle
    )
}
