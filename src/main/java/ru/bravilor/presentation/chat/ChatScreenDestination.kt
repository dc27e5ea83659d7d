/*
 * Names the chat route and carries its arguments: toArgumentsBundle parcels a ChatScreenArgs into
 * a bundle under "arg", and getArgs reads the same key back.
 */
package ru.bravilor.presentation.chat

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object ChatScreenDestination : Destination(
    route = "chatScreenDestination"
) {

    /**
     * A non-null message is sent as soon as the chat opens.
     */
    @Parcelize
    data class ChatScreenArgs(
        val autoSendMessage: String?
    ) : Parcelable {

        /**
         * The whole args object is one parcelable value, so any field added to ChatScreenArgs
         * travels without a new key.
         */
        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Returns null when "arg" is absent.
     */
    fun getArgs(args: Bundle): ChatScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed getParcelable is used; older releases only have the untyped,
            // deprecated call.
            args.getParcelable("arg", ChatScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
}
