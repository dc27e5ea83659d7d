/*
 * Wraps TradeInfoFragment for Compose, supplying the trade id under Trade.ID_ATTRIBUTE, the same
 * key the payment schedule screen uses.
 */
package ru.bravilor.presentation.tradeflat.trade

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavController
import ru.bravilor.data.oldapi.response.Trade

@Composable
fun TradeInfoScreen(id: String, navController: NavController) {
    // The fragment fills the available width, and navController goes unused here.
    AndroidFragment<TradeInfoFragment>(
        modifier = Modifier.fillMaxWidth(),
        arguments = bundleOf(Pair(Trade.ID_ATTRIBUTE, id)),
        onUpdate = {},
    )
}
