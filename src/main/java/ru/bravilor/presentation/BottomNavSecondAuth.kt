/*
 * Renders the second authentication screen, routing its navigation through the global controller
 * rather than a tab's screen controller.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.auth.secondauth.SecondAuthScreen

/**
 * Обёртка для SecondAuthScreen с доступом к globalNavController.
 */
class BottomNavSecondAuth(
    private val globalNavController: NavHostController
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        SecondAuthScreen(
            navController = globalNavController,
        )
    }
}
