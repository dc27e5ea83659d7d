/*
 * Shows the on-sale screen for a concession flat, taking its parameters from the navigation
 * entry's arguments and navigating only through the screen controller.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.myobjects.ConcessionFlatOnSaleScreenDestination
import ru.bravilor.presentation.myobjects.concession.onsale.ConcessionFlatOnSaleScreen

internal class ConcessionFlatOnSaleRoute(
    private val screenNavController: NavHostController
) {
    @Composable
    public operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Arguments are required here: if getArgs yields null, the !! throws a
        // NullPointerException during composition, so navigation to this destination must carry
        // arguments getArgs can read.
        val args = ConcessionFlatOnSaleScreenDestination.getArgs(entry.arguments ?: bundleOf())!!

        // This screen gets no separate global controller.
        ConcessionFlatOnSaleScreen(
            navController = screenNavController,
            concessionFlatParams = args.concessionFlatParams
        )
    }
}
