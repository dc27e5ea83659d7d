package ru.bravilor.presentation.tradeflat.payment.history

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavController
import ru.bravilor.data.oldapi.response.Trade

/**
 * screenNavController is not used here; navigation is left to the hosted fragment.
 */
@Composable
fun PaymentHistoryScreen(id: String, screenNavController: NavController) {
    // The fragment reads the trade id from its arguments under Trade.ID_ATTRIBUTE.
    AndroidFragment<PaymentHistoryFragment>(
        modifier = Modifier.fillMaxWidth(),
        arguments = bundleOf(Pair(Trade.ID_ATTRIBUTE, id)),
        onUpdate = {},
    )
}
