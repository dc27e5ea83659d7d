/*
 * Renders the map screen for a back stack entry, passing MapComposeContainer the state argument
 * read from the entry, or null when it is absent, together with the screen navigation controller.
 */
package ru.bravilor.presentation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.map.mapshow.MapComposeContainer
import ru.bravilor.presentation.search.MapScreenDestination

class BottomNavMap(
    private val screenNavController: NavHostController
) {
    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        MapComposeContainer(
            state = MapScreenDestination.getArgs(it.arguments ?: Bundle())?.state ,
            navController = screenNavController,
        )
    }
}
