package ru.bravilor.presentation.profile.loyalty.referral.apply.successinvite

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.fragment.app.commit
import androidx.navigation.NavHostController

import ru.bravilor.R
import ru.bravilor.databinding.FrComposeSuccessInviteBinding

@Composable
fun SuccessInviteComposeContainer(
    toolbarTitle: String,
    header: String,
    description: String,
    navController: NavHostController
) {
    val context = LocalContext.current
    AndroidViewBinding(FrComposeSuccessInviteBinding::inflate) {
        // The cast assumes the composable is hosted directly in an AppCompatActivity; any other
        // context fails with a ClassCastException.
        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
        // This block runs on each binding update, so every update commits another replace. No
        // fragment back-stack entry: the Compose destination is the screen's entry.
        fragmentManager.commit {
            replace(
                R.id.cfv,
                SuccessInviteFragment.newInstance(toolbarTitle, header, description)
            )
        }
    }
}
