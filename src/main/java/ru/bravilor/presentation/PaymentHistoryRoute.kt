/*
 * Opens the payment history for the id carried in the navigation arguments.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.myobjects.PaymentHistoryScreenDestination
import ru.bravilor.presentation.tradeflat.payment.history.PaymentHistoryScreen

@Composable
internal fun AnimatedContentScope.PaymentHistoryRoute(
    screenNavController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // A missing bundle is replaced by an empty one before parsing, but getArgs must still return a
    // value; a null result throws instead of showing the screen.
    val args = PaymentHistoryScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    PaymentHistoryScreen(
        id = args.id,
        screenNavController = screenNavController,
    )
}
