/*
 * Routes to the parking place screen and sends its id in one parcelable under "arg".
 * toArgumentsBundle creates the bundle and getArgs reads it.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object ParkingScreenDestination : Destination(
    route = "parkingScreenDestination"
) {

    /**
     * The id of the parking place to show.
     */
    @Parcelize
    data class ParkingScreenArgs(
        val id: Int
    ) : Parcelable {

        /**
         * The key here and in getArgs must stay equal, or getArgs finds nothing.
         */
        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Returns null when "arg" is absent.
     */
    fun getArgs(args: Bundle): ParkingScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", ParkingScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
}
