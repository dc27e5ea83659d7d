/*
 * Shows the return-deposit fragment inside Compose, filling all available space, and passes it the
 * deposit id in its arguments bundle.
 */
package ru.bravilor.presentation.returndeposit

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavController

/**
 * The id can only be read back from the arguments under this exact key.
 */
private const val KEY_DEPOSIT_ID = "KEY_DEPOSIT_ID"

@Composable
fun ReturnDepositScreen(depositId: Int, navController: NavController) {
    // The id is stored as an Int, so it must be read with an Int getter.
    val args = bundleOf(KEY_DEPOSIT_ID to depositId)

    AndroidFragment<ReturnDepositFragment>(
        modifier = Modifier.fillMaxSize(),
        arguments = args
    )
}
