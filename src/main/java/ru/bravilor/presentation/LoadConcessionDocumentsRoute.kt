/*
 * Opens the concession document upload screen. It turns the entry's destination arguments into
 * LoadConcessionDocumentsViewModel.InitParams and passes them along with both controllers: the
 * screen controller for in-screen navigation and the global one as bsNavController.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.myobjects.LoadDocumentsScreenDestination
import ru.bravilor.presentation.myobjects.concession.loaddocuments.LoadConcessionDocumentsScreen
import ru.bravilor.presentation.myobjects.concession.loaddocuments.LoadConcessionDocumentsViewModel

internal class LoadConcessionDocumentsRoute(
    private val screenNavController: NavHostController,
    private val globalNavController: NavHostController
) {
    @Composable
    public operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // An empty bundle stands in for absent entry arguments. After the !! below succeeds, args
        // is smart-cast to non-null, which is why args.selectedPrice needs no safe call.
        val args = LoadDocumentsScreenDestination.getArgs(entry.arguments ?: bundleOf())
        // concessionFlatParams is required: if args or its flatParams is null, the !! throws a
        // NullPointerException during composition. The other fields are passed through unchanged.
        val params = LoadConcessionDocumentsViewModel.InitParams(
            concessionFlatParams = args?.flatParams!!,
            selectedPrice = args.selectedPrice,
            documents = args.documents,
            infoLetter = args.infoLetter
        )

        // Because invoke is composable, params is rebuilt from the same arguments on every
        // recomposition.
        LoadConcessionDocumentsScreen(
            navController = screenNavController,
            bsNavController = globalNavController,
            params = params
        )
    }
}
