/*
 * Names the flat filters route and carries a building's id, title and subtitle, its minimum price,
 * the filter text, whether rooms are fixed and the route of the starting screen. All of them sit
 * inside one parcelable under "arg", which toArgumentsBundle writes and getArgs reads.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object FlatFiltersScreenDestination : Destination(
    route = "flatFiltersScreenDestination"
) {

    /**
     * fixedRooms keeps the rooms filter that the flat list was opened with.
     */
    @Parcelize
    data class FlatFiltersScreenArgs(
        val buildingId: String,
        val filter: String?,
        val fixedRooms: Boolean,
        val buildingTitle: String,
        val buildingSubtitle: String,
        val startScreenRoute: String,
        val minPrice: String
    ) : Parcelable {

        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Returns null when "arg" is absent.
     */
    fun getArgs(args: Bundle): FlatFiltersScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The lookup is typed by class on TIRAMISU and later; before that the deprecated
            // untyped form is used.
            args.getParcelable("arg", FlatFiltersScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
}
