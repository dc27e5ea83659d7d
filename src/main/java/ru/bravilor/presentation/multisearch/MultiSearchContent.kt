package ru.bravilor.presentation.multisearch

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import ru.bravilor.presentation.multisearch.MultiSearchScreen

/**
 * This route takes no back stack entry, so it reads no arguments and only needs the screen
 * controller.
 */
@Composable
fun MultiSearchScreenDestination(
    screenNavController: NavHostController,
) {
    MultiSearchScreen(
        screenNavController = screenNavController
    )
}
