/*
 * Builds the top-level navigation graph on the global controller, starting at the app route. That
 * route shows a Scaffold whose bottom tab bar and body both receive the nested screen controller.
 * The second-auth destination and the bottom-sheet destinations are registered beside it on the
 * global controller. The body also gets the global controller, so its screens can navigate within
 * the tabs or move to a top-level destination.
 */
package ru.bravilor.presentation

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import ru.bravilor.presentation.auth.SecondAuthScreenDestination
import ru.bravilor.presentation.base.compose.themes.PNTheme

class BottomNavGraphContent(
    private val globalNavController: NavHostController,
    private val screenNavController: NavHostController,
    private val isTestApi: Boolean,
    private val myObjectsCountState: State<Int>
) {

    @Composable
    operator fun invoke() {
        NavHost(
            navController = globalNavController,
            startDestination = AppDestination.route,
        ) {

            composable(SecondAuthScreenDestination.route) {
                // The wrapper is built and then called with the destination's
                // AnimatedVisibilityScope (this) and NavBackStackEntry (it).
                BottomNavSecondAuth(globalNavController)(this, it)
            }

            composable(
                route = AppDestination.route
            ) {
                // The tab bar gets the State object itself rather than its Int value, so the value
                // is read inside the bar. The nested host content receives the Scaffold's inner
                // padding values as it.
                Scaffold(
                    bottomBar = { BottomNavTabBar(screenNavController, isTestApi, myObjectsCountState)() },
                    containerColor = PNTheme.colors.white,
                    content = { BottomNavigationNavHostContent(screenNavController, globalNavController).invoke(it) }
                )
            }

            bottomSheets(globalNavController, screenNavController)
        }
    }
}
