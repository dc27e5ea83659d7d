/*
 * Shows the payment info screen with only the screen-level nav controller; unlike the sibling
 * routes, it reads no navigation arguments.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.tradeflat.payment.paymentinfo.PaymentInfoScreen

@Composable
internal fun AnimatedContentScope.PaymentInfoRoute(
    screenNavController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    PaymentInfoScreen(
        screenNavController = screenNavController,
    )
}
