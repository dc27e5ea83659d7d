/*
 * Routes to the pantry screen and sends the pantry id in one parcelable under "arg".
 * toArgumentsBundle builds the bundle and getArgs reads it back.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object PantryScreenDestination : Destination(
    route = "pantryScreenDestination"
) {

    /**
     * The id of the pantry to show.
     */
    @Parcelize
    data class PantryScreenArgs(
        val id: Int
    ) : Parcelable {

        /**
         * The key here is the one getArgs reads.
         */
        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Returns null when "arg" is absent.
     */
    fun getArgs(args: Bundle): PantryScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The read is typed from TIRAMISU on, with the deprecated untyped read below that
            // version.
            args.getParcelable("arg", PantryScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
}
