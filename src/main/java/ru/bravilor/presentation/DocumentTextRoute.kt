/*
 * Shows a document's text for a navigation entry, reading the document id and the sign flag from
 * the entry's arguments.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.profile.DocumentTextScreenDestination
import ru.bravilor.presentation.signdocs.text.DocumentTextComposeContainer

internal class DocumentTextRoute(
    private val screenNavController: NavHostController
) {
    @Composable
    public operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val args = DocumentTextScreenDestination.getArgs(entry.arguments ?: bundleOf())

        // Missing arguments do not crash the screen. The container is then composed with id 0 and
        // needSign false, and each field also falls back on its own when null.
        DocumentTextComposeContainer(
            id = args?.id ?: 0,
            needSign = args?.needSign ?: false,
            navController = screenNavController,
        )
    }
}
