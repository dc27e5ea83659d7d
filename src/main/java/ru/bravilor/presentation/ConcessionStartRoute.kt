/*
 * Resolves the concession start screen's navigation arguments from a back stack entry and opens
 * the main concession screen, with those arguments wrapped as the view model's init params.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.myobjects.ConcessionStartScreenDestination
import ru.bravilor.presentation.myobjects.concession.init.ConcessionMainScreen
import ru.bravilor.presentation.myobjects.concession.init.InitConcessionViewModel

@Composable
internal fun AnimatedContentScope.ConcessionStartRoute(
    screenNavController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // Arguments are mandatory; a missing bundle becomes an empty one first, but a null from
    // getArgs throws.
    val args = ConcessionStartScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    ConcessionMainScreen(
        navController = screenNavController,
        params = InitConcessionViewModel.InitParams(args.params)
    )
}
