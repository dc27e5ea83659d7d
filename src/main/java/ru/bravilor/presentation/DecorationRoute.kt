/*
 * Opens the decoration content for an object, taking its id and title from optional navigation
 * arguments.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.flat.card.decoration.DecorationContent
import ru.bravilor.presentation.search.DecorationScreenDestination

@Composable
internal fun AnimatedContentScope.DecorationRoute(
    screenNavController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    val args = DecorationScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())
    // With no arguments, the content gets id -1 and an empty title rather than a crash.
    val id = args?.id ?: -1
    val title = args?.title ?: ""
    DecorationContent(id, title, screenNavController)
}
