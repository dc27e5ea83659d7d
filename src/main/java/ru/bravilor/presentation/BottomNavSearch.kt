/*
 * Renders the search screen with both navigation controllers, so it can navigate at global level
 * or within the tab screens.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.search.SearchScreen

/**
 * Обёртка для SearchScreen с доступом к globalNavController и screenNavController.
 */
class BottomNavSearch(
    private val globalNavController: NavHostController,
    private val screenNavController: NavHostController
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // The saved state handle comes from the global controller's current entry, not from the
        // tab entry passed in, and is null when that controller has no current entry.
        SearchScreen(
            bsNavController = globalNavController,
            screenNavController = screenNavController,
            savedStateHandle = globalNavController.currentBackStackEntry?.savedStateHandle
        )
    }
}
