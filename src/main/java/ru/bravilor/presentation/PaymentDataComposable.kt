/*
 * Reads an id from the back-stack entry's arguments and opens PaymentDataScreen with that id and
 * the nested controller.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.profile.PaymentDataScreenDestination
import ru.bravilor.presentation.profile.loyalty.referral.reward.paymentdata.PaymentDataScreen

class PaymentDataComposable(
    private val screenNavController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope,
                        backStackEntry: NavBackStackEntry) {

        // A null arguments bundle is swapped for an empty one. When getArgs yields null, or its id
        // is null, the id falls back to 0.
        val id = PaymentDataScreenDestination.getArgs(
            backStackEntry.arguments ?: bundleOf()
        )?.id ?: 0

        PaymentDataScreen(id, screenNavController)
    }
}
