/*
 * Opens trade information for the id found in the navigation entry's arguments, navigating with
 * the screen controller.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.myobjects.TradeInfoScreenDestination
import ru.bravilor.presentation.tradeflat.trade.TradeInfoScreen

internal class TradeInfoRoute(
    private val screenNavController: NavHostController
) {
    @Composable
    public operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = TradeInfoScreenDestination.getArgs(entry.arguments ?: bundleOf())
        // The id is passed positionally as a string. With missing arguments or a null id, the
        // screen gets an empty string instead of failing.
        TradeInfoScreen(
            args?.id ?: "",
            screenNavController
        )
    }
}
