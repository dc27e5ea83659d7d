/*
 * Shows the furnishing screen, which takes only the screen navigation controller and no route
 * arguments.
 */
package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import ru.bravilor.presentation.flat.furnishing.FurnishingScreen

@Composable
fun FurnishingScreenDestination(
    screenNavController: NavHostController
) {
    FurnishingScreen(screenNavController)
}
