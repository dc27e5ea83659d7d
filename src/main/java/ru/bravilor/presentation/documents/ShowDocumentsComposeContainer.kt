/*
 * Embeds DocumentsFragment in Compose so it fills the available space. The flat and deposit ids
 * are passed as fragment arguments under fixed string keys.
 */
package ru.bravilor.presentation.documents

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavController

@Composable
fun ShowDocumentsComposeContainer(flatId: Int?, depositId: Int?, navController: NavController) {
    // A null id is still stored, as a null entry under its key.
    val args = bundleOf(
        "KEY_FLAT_ID" to flatId,
        "KEY_DEPOSIT_ID" to depositId
    )
    AndroidFragment<DocumentsFragment>(modifier = Modifier.fillMaxSize(), arguments = args)
}
