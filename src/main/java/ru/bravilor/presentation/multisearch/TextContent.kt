/*
 * Shows a text screen whose title, subtitle, body text and extra bundle all come from the route
 * arguments.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.search.TextDestination
import ru.bravilor.presentation.textscreen.TextScreen

@Composable
fun TextDestination(
    backStackEntry: NavBackStackEntry,
    screenNavController: NavHostController
) {
    // There is no fallback here: a null result from getArgs throws before the screen is composed.
    val args = TextDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    TextScreen(
        title = args.title,
        subtitle = args.subtitle,
        text = args.text,
        bundle = args.bundle,
        screenNavController = screenNavController
    )
}
