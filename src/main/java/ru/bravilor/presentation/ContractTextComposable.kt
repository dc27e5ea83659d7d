/*
 * Reads an id from the back-stack entry's arguments and opens ContractTextScreen with that id and
 * the nested controller.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.profile.ContractTextScreenDestination
import ru.bravilor.presentation.profile.loyalty.referral.reward.contract.ContractTextScreen

class ContractTextComposable(
    private val screenNavController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope,
                        backStackEntry: NavBackStackEntry) {

        // A null arguments bundle becomes an empty bundle. If getArgs yields null, or its id is
        // null, the screen is opened with id 0.
        val id = ContractTextScreenDestination.getArgs(
            backStackEntry.arguments ?: bundleOf()
        )?.id ?: 0

        ContractTextScreen(id, screenNavController)
    }
}
