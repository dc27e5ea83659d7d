/*
 * Opens the credit application form for a navigation entry, passing the screen controller and the
 * parsed destination arguments.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.credit.ApplyCreditScreenDestination
import ru.bravilor.presentation.credit.applyform.CreditApplyFormScreen

internal class CreditApplyRoute(
    private val screenNavController: NavHostController
) {
    @Composable
    public operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The result is nullable and is not forced. When it is null, the form gets
        // ApplyCreditScreenArgs() built with its default values, so it still opens without
        // arguments.
        val args = ApplyCreditScreenDestination.getArgs(entry.arguments ?: bundleOf())

        CreditApplyFormScreen(
            navController = screenNavController,
            args = args ?: ApplyCreditScreenDestination.ApplyCreditScreenArgs()
        )
    }
}
