package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.credit.CreditPotentialScreen

/**
 * Both controllers are forwarded under the screen's root and global parameter names.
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

        // The view model store owner is derived from the screen controller's current entry and may
        // be null when that back stack is empty.
        CreditPotentialScreen(
            rootNavController = screenNavController,
            globalRootNavController = globalNavController,
            viewModelStoreOwner = screenNavController.currentBackStackEntry?.savedStateHandle
        )
    }
}
