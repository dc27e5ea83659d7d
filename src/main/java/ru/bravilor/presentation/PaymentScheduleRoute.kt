/*
 * Opens the payment schedule for an id from mandatory navigation arguments and passes the screen
 * nav controller along.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.myobjects.PaymentScheduleScreenDestination
import ru.bravilor.presentation.tradeflat.payment.schedule.PaymentScheduleScreen

@Composable
internal fun AnimatedContentScope.PaymentScheduleRoute(
    screenNavController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // A null from getArgs throws. There is no default id, so this route cannot be entered without
    // arguments.
    val args = PaymentScheduleScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    PaymentScheduleScreen(
        id = args.id,
        navController = screenNavController,
    )
}
