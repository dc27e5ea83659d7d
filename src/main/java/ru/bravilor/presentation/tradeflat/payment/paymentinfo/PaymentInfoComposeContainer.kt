/*
 * Hosts PaymentInfoFragment inside Compose at full width.
 */
package ru.bravilor.presentation.tradeflat.payment.paymentinfo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavController

/**
 * screenNavController is not used here; navigation is left to the hosted fragment.
 */
@Composable
fun PaymentInfoScreen(screenNavController: NavController) {
    // No arguments are passed, so the fragment starts with none. Because onUpdate does nothing,
    // nothing is pushed to the fragment after it is created.
    AndroidFragment<PaymentInfoFragment>(
        modifier = Modifier.fillMaxWidth(),
        onUpdate = {},
    )
}
