/*
 * Builds the chat screen for a navigation entry by reading its destination arguments and handing
 * the optional auto-send message, plus the global controller, to ChatScreen.
 */
package ru.bravilor.presentation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.bravilor.presentation.chat.ChatScreen
import ru.bravilor.presentation.chat.ChatScreenDestination

internal class ChatRoute(
    private val globalNavController: NavHostController
) {
    @Composable
    public operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing arguments bundle becomes an empty one, so getArgs always receives a Bundle.
        val args = ChatScreenDestination.getArgs(entry.arguments ?: bundleOf())

        // viewModelStoreOwner is read from the global controller's current entry during
        // composition and is null when that back stack is empty.
        ChatScreen(
            initialMessage = args?.autoSendMessage,
            rootNavController = globalNavController,
            viewModelStoreOwner = globalNavController.currentBackStackEntry?.savedStateHandle
        )
    }
}
