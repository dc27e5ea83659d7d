/*
 * Hosts PaymentScheduleFragment inside Compose, passing only the trade id under Trade.ID_ATTRIBUTE
 * as its argument.
 */
package ru.bravilor.presentation.tradeflat.payment.schedule

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavController
import ru.bravilor.data.oldapi.response.Trade

@Composable
fun PaymentScheduleScreen(id: String, navController: NavController) {
    // navController is not forwarded to the fragment, and the empty onUpdate does nothing to the
    // fragment after creation.
    AndroidFragment<PaymentScheduleFragment>(
        modifier = Modifier.fillMaxWidth(),
        arguments = bundleOf(Pair(Trade.ID_ATTRIBUTE, id)),
        onUpdate = {},
    )
}
