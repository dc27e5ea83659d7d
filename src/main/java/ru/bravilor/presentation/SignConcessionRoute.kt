/*
 * Opens the concession signing screen, building SignConcessionViewModel.InitParams from the flat
 * parameters in the entry's arguments and passing them with the screen controller.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.myobjects.SignConcessionScreenDestination
import ru.bravilor.presentation.myobjects.concession.signdocs.sign.SignConcessionScreen
import ru.bravilor.presentation.myobjects.concession.signdocs.sign.SignConcessionViewModel

internal class SignConcessionRoute(
    private val screenNavController: NavHostController
) {
    @Composable
    public operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = SignConcessionScreenDestination.getArgs(entry.arguments ?: bundleOf())

        // flatParams is required: a null args or a null flatParams makes the !! throw a
        // NullPointerException during composition.
        val params = SignConcessionViewModel.InitParams(
            concessionFlatParams = args?.flatParams!!
        )

        // Only the screen controller is handed to this screen.
        SignConcessionScreen(
            navController = screenNavController,
            initParams = params,
        )
    }
}
