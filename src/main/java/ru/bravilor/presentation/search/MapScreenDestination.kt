/*
 * Routes to the map screen and wraps its nullable map state in one parcelable under "arg", written
 * by toArgumentsBundle and read by getArgs.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination
import ru.bravilor.presentation.map.MapState

object MapScreenDestination : Destination(
    route = "mapScreenDestination"
) {

    /**
     * A null state opens the map without a location.
     */
    @Parcelize
    data class MapScreenArgs(
        val state: MapState?
    ) : Parcelable {

        /**
         * A null state still produces an entry here, so getArgs can tell a missing argument apart
         * from an args object whose state is null.
         */
        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Returns null when "arg" is absent.
     */
    fun getArgs(args: Bundle): MapScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", MapScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
}
