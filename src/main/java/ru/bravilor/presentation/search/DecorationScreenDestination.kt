/*
 * Defines the decoration screen's route and its id and title arguments, which travel as a single
 * parcelable under "arg". The sender calls toArgumentsBundle and the screen calls getArgs.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object DecorationScreenDestination : Destination(
    route = "decorationScreenDestination"
) {

    /**
     * The id and title of the decoration to show.
     */
    @Parcelize
    data class DecorationScreenArgs(
        val id: Int,
        val title: String
    ) : Parcelable {

        /**
         * The key written here must match the one getArgs reads, or getArgs returns null.
         */
        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Returns null when "arg" is absent.
     */
    fun getArgs(args: Bundle): DecorationScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", DecorationScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
}
