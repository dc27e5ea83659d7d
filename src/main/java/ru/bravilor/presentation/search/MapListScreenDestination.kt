/*
 * Routes to the map list and carries an optional map state and optional object ids in one
 * parcelable under "arg". objectsIds defaults to null, so callers may leave it out.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination
import ru.bravilor.presentation.map.MapState

object MapListScreenDestination : Destination(
    route = "mapListScreenDestination"
) {

    /**
     * objectsIds, when given, restricts the map list to those objects.
     */
    @Parcelize
    data class MapListScreenArgs(
        val mapState: MapState?,
        val objectsIds: List<Int>? = null
    ) : Parcelable {

        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Returns null when "arg" is absent.
     */
    fun getArgs(args: Bundle): MapListScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // getParcelable is typed from TIRAMISU onward and untyped before it; both read the key
            // that toArgumentsBundle writes.
            args.getParcelable("arg", MapListScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
}
