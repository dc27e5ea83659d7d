/*
 * Adapts AboutAppScreen to a navigation destination by handing it the nested screen controller
 * captured at construction.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.profile.settings.about.AboutAppScreen

class AboutAppComposable(
    private val screenNavController: NavHostController,
) {
    /**
     * The scope and back-stack entry are accepted only to fit the destination lambda shape, and
     * neither is used.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope,
                        backStackEntry: NavBackStackEntry) {
        AboutAppScreen(screenNavController)
    }
}
