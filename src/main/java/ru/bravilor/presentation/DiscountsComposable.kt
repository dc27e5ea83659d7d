/*
 * Adapts DiscountsScreen to a navigation destination and hands it both the nested screen
 * controller and the global controller, so it has access to both graphs. invoke ignores its scope
 * and back-stack entry.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.profile.discounts.DiscountsScreen

class DiscountsComposable(
    private val screenNavController: NavHostController,
    private val globalNavController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope,
                        backStackEntry: NavBackStackEntry) {
        DiscountsScreen(screenNavController, globalNavController)
    }
}
