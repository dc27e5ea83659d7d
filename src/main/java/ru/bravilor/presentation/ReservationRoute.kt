/*
 * Opens the reservation screen for a flat, using the id and action from mandatory navigation
 * arguments.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.myobjects.ReservationScreenDestination
import ru.bravilor.presentation.reservation.ReservationScreen

@Composable
internal fun AnimatedContentScope.ReservationRoute(
    screenNavController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    val args = ReservationScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    // The stored id is converted with toInt to fit the screen's flatId parameter. A null argument
    // set has already thrown before this point.
    ReservationScreen(
        flatId = args.id.toInt(),
        action = args.action,
        navController = screenNavController,
    )
}
