/*
 * Shows the payment data screen in Compose by hosting PaymentDataFragment inside a view-binding
 * layout. The factory inflates the layout, and the update lambda then places a fragment built for
 * the given id into its container through the activity's fragment manager.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.paymentdata

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding

import androidx.navigation.NavController

import ru.bravilor.R
import ru.bravilor.databinding.FrComposePaymentDataBinding

@Composable
fun PaymentDataScreen(
    id: Int,
    navController: NavController
) {
    val context = LocalContext.current
    // The container view must exist before the transaction, so the replace only runs in update,
    // after the factory has inflated the binding.
    AndroidViewBinding(
        factory = { inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean ->
            FrComposePaymentDataBinding.inflate(
                inflater,
                parent,
                attachToParent
            )
        },
        update = remember(id, context) {
            {
                // The composition's context must be an AppCompatActivity itself; any other context
                // makes this cast throw.
                val fragmentManager = (context as AppCompatActivity).supportFragmentManager
                val fragment = PaymentDataFragment.newInstance(id)
                // Remembered on id and context only, so a new id commits another replace. No
                // fragment back-stack entry: the Compose destination is the screen's entry.
                fragmentManager
                    .beginTransaction()
                    .replace(R.id.paymentDataContainerView, fragment)
                    .commit()
            }
        }
    )
}
