package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.profile.ProfileScreen

/**
 * Takes the screen-level and global controllers and passes both to ProfileScreen.
 */
internal class ProfileRoute(
    private val screenNavController: NavHostController,
    private val globalNavController: NavHostController
) {
    @Composable
    public operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {

        // The saved state handle comes from the screen controller's current back stack entry and
        // is null if there is none.
        ProfileScreen(
            navController = screenNavController,
            bsNavController = globalNavController,
            savedStateHandle = screenNavController.currentBackStackEntry?.savedStateHandle
        )
    }
}
