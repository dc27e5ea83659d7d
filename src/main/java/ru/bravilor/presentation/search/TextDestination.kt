/*
 * Declares the route of the text screen and its arguments. They travel as one Parcelable under the
 * key "arg", and getArgs reads them back from that key. The fields match the parameters TextScreen
 * takes.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object TextDestination : Destination(
    route = "textDestination"
) {

    /**
     * The bundle carries the extras the text screen was opened with.
     */
    @Parcelize
    data class TextArgs(
        val title: String,
        val subtitle: String?,
        val text: String,
        val bundle: Bundle
    ) : Parcelable {

        /**
         * The nested Bundle is written into the parcel along with the other fields, so every value
         * it holds must be parcelable too.
         */
        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Returns null when "arg" is absent.
     */
    fun getArgs(args: Bundle): TextArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed overload is used, because the untyped one is deprecated there.
            args.getParcelable("arg", TextArgs::class.java)
        } else {
            // Older releases have only the untyped call, whose result is cast to TextArgs.
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
}
