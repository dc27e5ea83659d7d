/*
 * Opens the SetlFlat screen for a trade and forwards its id, title, subtitle and image from
 * mandatory navigation arguments.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.myobjects.SetlFlatScreenDestination
import ru.bravilor.presentation.tradeflat.setlflat.SetlFlatScreen

@Composable
internal fun AnimatedContentScope.SetlFlatRoute(
    screenNavController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // All four values come from one parsed argument object; a null result throws rather than
    // falling back to defaults.
    val args = SetlFlatScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    SetlFlatScreen(
        tradeId = args.id,
        title = args.title,
        subtitle = args.subtitle,
        image = args.image,
        navController = screenNavController,
    )
}
