/*
 * Embeds ContractTextMainFragment in Compose at full width and hands it the given id as a fragment
 * argument.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.contract

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.fragment.compose.rememberFragmentState
import androidx.navigation.NavController

@Composable
fun ContractTextScreen(id: Int, navController: NavController) {
    // The fragment receives the id under the key string "KEY_ID", so any code reading it must use
    // the same key.
    val bundle = bundleOf("KEY_ID" to id)

    // rememberFragmentState keeps the fragment's state across recompositions, and the trailing
    // lambda runs with the created fragment.
    AndroidFragment<ContractTextMainFragment>(
        modifier = Modifier.fillMaxWidth(),
        fragmentState = rememberFragmentState(),
        arguments = bundle,
    ) { fragment -> }
}
