package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.myobjects.ConcessionInfoScreenDestination
import ru.bravilor.presentation.myobjects.concession.info.ConcessionInfoScreen
import ru.bravilor.presentation.myobjects.concession.info.ConcessionInfoViewModel

@Composable
internal fun AnimatedContentScope.ConcessionInfoRoute(
    screenNavController: NavHostController,
    backStackEntry: NavBackStackEntry
) {
    // Arguments are mandatory here; a null result from getArgs throws. The flat params and the
    // selected price are repacked into the view model's init params.
    val args = ConcessionInfoScreenDestination.getArgs(backStackEntry.arguments ?: bundleOf())!!
    ConcessionInfoScreen(
        navController = screenNavController,
        params = ConcessionInfoViewModel.InitParams(
            concessionFlatParams = args.concessionFlatParams,
            selectedPrice = args.selectedPrice
        )
    )
}
