/*
 * Opens the concession document signing list. The entry's arguments are parsed and wrapped into
 * SignConcessionDocumentsViewModel.InitParams, then passed to the screen together with the screen
 * controller and, as bsNavController, the global controller.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.myobjects.SignConcessionDocumentsScreenDestination
import ru.bravilor.presentation.myobjects.concession.signdocs.docs.SignConcessionDocumentsScreen
import ru.bravilor.presentation.myobjects.concession.signdocs.docs.SignConcessionDocumentsViewModel

internal class SignConcessionDocumentsRoute(
    private val screenNavController: NavHostController,
    private val globalNavController: NavHostController
) {
    @Composable
    public operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Arguments must be present: a null result from getArgs makes the !! throw a
        // NullPointerException while composing.
        val args = SignConcessionDocumentsScreenDestination.getArgs(entry.arguments ?: bundleOf())!!

        // Only concessionFlatParams is carried into the view model's init params.
        val params = SignConcessionDocumentsViewModel.InitParams(
            concessionFlatParams = args.concessionFlatParams
        )

        SignConcessionDocumentsScreen(
            navController = screenNavController,
            bsNavController = globalNavController,
            params = params
        )
    }
}
