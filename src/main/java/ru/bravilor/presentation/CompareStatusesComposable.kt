/*
 * Adapts CompareStatusesScreen to a navigation destination and passes it only the nested
 * controller captured at construction. The scope and back-stack entry given to invoke are unused.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.profile.loyalty.privileges.compare.CompareStatusesScreen

class CompareStatusesComposable(
    private val screenNavController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope,
                        backStackEntry: NavBackStackEntry) {
        CompareStatusesScreen(screenNavController)
    }
}
