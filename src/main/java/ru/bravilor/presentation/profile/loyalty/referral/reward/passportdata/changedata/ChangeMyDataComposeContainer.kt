package ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata.changedata

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding

import androidx.navigation.NavController

import ru.bravilor.R
import ru.bravilor.databinding.FrComposeChangeMyDataBinding
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.profile.PaymentDataScreenDestination

/**
 * Hosts ChangeMyDataFragment inside Compose through a view binding, and maps the fragment's
 * navigation actions onto the given NavController.
 */
@Composable
fun ChangeMyDataScreen(
    id: Int,
    navController: NavController
) {
    // Captured here because the update lambda runs outside composition and can't read composition
    // locals.
    val context = LocalContext.current
    AndroidViewBinding(
        factory = { inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean ->
            FrComposeChangeMyDataBinding.inflate(
                inflater,
                parent,
                attachToParent
            )
        },
        update = remember(id, context, navController) {
            {
                // Throws ClassCastException unless the screen is hosted by an AppCompatActivity.
                val fragmentManager = (context as AppCompatActivity).supportFragmentManager
                // The cast is needed because newInstance's declared type lacks navActions.
                val fragment = (ChangeMyDataFragment.newInstance(id) as ChangeMyDataFragment).apply {
                    // GoBack pops the Compose back stack, which holds this screen's only entry.
                    navActions = {
                        when (it) {
                            is ChangeMyDataViewModel.Action.GoBack -> navController.popBackStack()
                            is ChangeMyDataViewModel.Action.OpenPaymentDataScreen -> {
                                navController.navigate(
                                    PaymentDataScreenDestination.route,
                                    PaymentDataScreenDestination.PaymentDataScreenArgs(
                                        id = it.id
                                    ).toArgumentsBundle()
                                )
                            }
                        }
                    }
                }
                // The update lambda is remembered on id, context and navController, so a change in
                // any of them commits a new replace. It adds no fragment back-stack entry: the
                // Compose destination is the screen's entry, and a fragment entry would outlive it.
                fragmentManager
                    .beginTransaction()
                    .replace(R.id.dataChangeContainerView, fragment)
                    .commit()
            }
        }
    )
}
