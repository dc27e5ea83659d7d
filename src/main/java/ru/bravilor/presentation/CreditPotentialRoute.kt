package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.credit.CreditPotentialScreen

/**
 * The screen controller is the screen's navController, the global one its bsNavController.
 */
internal class CreditPotentialRoute(
    private val screenNavController: NavHostController,
    private val globalNavController: NavHostController
) {
    @Composable
    public operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        // The saved state handle is derived from the screen controller's current entry and may
        // be null when that back stack is empty.
        CreditPotentialScreen(
            navController = screenNavController,
            bsNavController = globalNavController,
            savedStateHandle = screenNavController.currentBackStackEntry?.savedStateHandle
        )
    }
}
