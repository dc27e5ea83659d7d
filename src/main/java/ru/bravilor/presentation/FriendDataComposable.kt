/*
 * Adapts FriendDataComposeContainer to a navigation destination using the nested controller
 * captured at construction. The scope and back-stack entry passed to invoke only fit the
 * destination lambda shape and go unused.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.profile.loyalty.referral.apply.frienddata.FriendDataComposeContainer

class FriendDataComposable(
    private val screenNavController: NavHostController,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope,
                        backStackEntry: NavBackStackEntry) {
        FriendDataComposeContainer(screenNavController)
    }
}
