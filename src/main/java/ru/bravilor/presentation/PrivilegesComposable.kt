/*
 * Adapts PrivilegesScreen to a navigation destination and hands it both the nested screen
 * controller and the global controller, so it has access to both graphs. The scope and back-stack
 * entry passed to invoke are ignored.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.profile.loyalty.privileges.PrivilegesScreen

class PrivilegesComposable(
    private val screenNavController: NavHostController,
    private val globalNavController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope,
                        backStackEntry: NavBackStackEntry) {
        PrivilegesScreen(screenNavController, globalNavController)
    }
}
