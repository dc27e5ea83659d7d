/*
 * Embeds the fragment-based friend data form in a Compose screen and turns its navigation actions
 * into NavController calls. AndroidViewBinding inflates a layout that holds a fragment container.
 * Its update block creates a FriendDataFragment, sets the fragment's navActions callback and then
 * places the fragment in that container. The callback is assigned before the transaction is
 * committed, so it is already set when the fragment attaches.
 */
@file:JvmName("FriendDataComposeContainerKt")

package ru.bravilor.presentation.profile.loyalty.referral.apply.frienddata

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding

import androidx.navigation.NavController

import ru.bravilor.R
import ru.bravilor.databinding.FrComposeFriendDataBinding
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.profile.DocumentTextScreenDestination
import ru.bravilor.presentation.profile.ReferralErrorScreenDestination
import ru.bravilor.presentation.profile.SuccessInviteScreenDestination

@Composable
fun FriendDataComposeContainer(navController: NavController) {
    val context = LocalContext.current
    AndroidViewBinding(FrComposeFriendDataBinding::inflate) {
        // The composition's context must itself be an AppCompatActivity, or this cast throws
        // ClassCastException.
        val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
        // The result of newInstance is cast so that navActions can be set on it.
        val fragment = FriendDataFragment.newInstance() as FriendDataFragment
        // This is an if/else-if chain with no else branch, so any action not matched below does
        // nothing.
        fragment.navActions = { action ->
            if (action == FriendDataViewModel.Action.GoBack) {
                // GoBack is matched with == because it carries no data, while the others are
                // matched with is so that their fields can be read.
                navController.popBackStack()
            } else if (action is FriendDataViewModel.Action.OpenSignDocument) {
                navController.navigate(
                    DocumentTextScreenDestination.route,
                    DocumentTextScreenDestination.DocumentTextScreenArgs(action.id, action.needSign)
                        .toArgumentsBundle()
                )
            } else if (action is FriendDataViewModel.Action.ShowSpecialError) {
                navController.navigate(
                    ReferralErrorScreenDestination.route,
                    ReferralErrorScreenDestination.ReferralErrorScreenArgs(action.message).toArgumentsBundle()
                )
            } else if (action is FriendDataViewModel.Action.ShowSuccessRecommendation) {
                navController.navigate(
                    SuccessInviteScreenDestination.route,
                    SuccessInviteScreenDestination.SuccessInviteScreenArgs(
                        action.title,
                        action.header,
                        action.description
                    ).toArgumentsBundle()
                )
            }
        }
        // Host the friend data fragment inside the inflated container view.
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes any fragment already in fragmentContainerView before it adds this one.
        transaction.replace(R.id.fragmentContainerView, fragment)
        // No fragment back-stack entry: the Compose destination is the screen's entry, and back
        // pops that. This runs on every binding update, so each update commits another replace.
        transaction.commit()
    }
}
