/*
 * Shows ChatFragment at full size inside Compose through AndroidFragment. The arguments bundle
 * holds "message" only when initialMessage is non-null; for a null message the bundle is empty and
 * has no key at all.
 */
package ru.bravilor.presentation.chat

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController

/**
 * Chat tab: hosts ChatFragment. A non-null initial message is put into the input as a draft, as
 * ChatFragment.makeInstanceWithMessage does.
 */
@Composable
fun ChatScreen(
    initialMessage: String?,
    rootNavController: NavHostController,
    viewModelStoreOwner: SavedStateHandle?,
) {
    AndroidFragment<ChatFragment>(
        modifier = Modifier.fillMaxSize(),
        arguments = if (initialMessage != null) bundleOf("message" to initialMessage) else bundleOf(),
    )
}
