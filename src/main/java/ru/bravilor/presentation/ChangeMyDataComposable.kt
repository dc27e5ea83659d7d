/*
 * Reads an id from the back-stack entry's arguments and opens ChangeMyDataScreen with that id and
 * the nested controller.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.profile.ChangeMyDataScreenDestination
import ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata.changedata.ChangeMyDataScreen

class ChangeMyDataComposable(
    private val screenNavController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope,
                        backStackEntry: NavBackStackEntry) {

        // A null arguments bundle is replaced with an empty one. If getArgs yields null, or its id
        // is null, the screen receives 0.
        val id = ChangeMyDataScreenDestination.getArgs(
            backStackEntry.arguments ?: bundleOf()
        )?.id ?: 0

        ChangeMyDataScreen(id, screenNavController)
    }
}
