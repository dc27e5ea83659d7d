/*
 * Hosts ReservationFragment inside a Compose screen at full width, handing it the flat id and the
 * optional action through its argument bundle under the keys "flat_id" and "action".
 */
package ru.bravilor.presentation.reservation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavController

@Composable
fun ReservationScreen(flatId: Int,
                      action: String?,
                      navController: NavController) {
    AndroidFragment<ReservationFragment>(modifier = Modifier.fillMaxWidth(), arguments = bundleOf("flat_id" to flatId, "action" to action)) { fragment ->
    }
}
