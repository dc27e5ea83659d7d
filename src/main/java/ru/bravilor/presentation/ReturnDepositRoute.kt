package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.myobjects.ReturnDepositScreenDestination
import ru.bravilor.presentation.returndeposit.ReturnDepositScreen

@Composable
internal fun AnimatedContentScope.ReturnDepositRoute(
    screenNavController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // Arguments are mandatory; a null from getArgs throws, and the id is passed through as the
    // deposit id.
    val args = ReturnDepositScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    ReturnDepositScreen(
        depositId = args.id,
        navController = screenNavController
    )
}
