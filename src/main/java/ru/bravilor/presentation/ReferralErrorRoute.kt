/*
 * Shows the referral error screen for a navigation entry, taking the message text from the
 * destination arguments and navigating with the screen controller.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.profile.ReferralErrorScreenDestination
import ru.bravilor.presentation.profile.loyalty.referral.apply.frienddata.alreadyhasinvite.ReferralErrorComposeContainer

internal class ReferralErrorRoute(
    private val screenNavController: NavHostController
) {
    @Composable
    public operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val args = ReferralErrorScreenDestination.getArgs(entry.arguments ?: bundleOf())

        // orEmpty turns a null message, or missing args altogether, into an empty string, so the
        // container always receives a non-null message.
        ReferralErrorComposeContainer(
            message = args?.message.orEmpty(),
            navController = screenNavController,
        )
    }
}
