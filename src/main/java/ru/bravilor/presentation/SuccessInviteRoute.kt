/*
 * Shows the successful-invite screen for a navigation entry, filling its toolbar title, header and
 * description from the destination arguments and navigating with the screen controller.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.profile.SuccessInviteScreenDestination
import ru.bravilor.presentation.profile.loyalty.referral.apply.successinvite.SuccessInviteComposeContainer

internal class SuccessInviteRoute(
    private val screenNavController: NavHostController
) {
    @Composable
    public operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val args = SuccessInviteScreenDestination.getArgs(entry.arguments ?: bundleOf())

        // Each text falls back to an empty string on its own when args or that field is null, so a
        // partly filled argument set still composes.
        SuccessInviteComposeContainer(
            toolbarTitle = args?.toolbarTitle.orEmpty(),
            header = args?.header.orEmpty(),
            description = args?.description.orEmpty(),
            navController = screenNavController,
        )
    }
}
