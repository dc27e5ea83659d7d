/*
 * Routes to the map with buildings and flats and passes its single text argument, the filters
 * count text, as a parcelable under "arg". toArgumentsBundle and getArgs both use that key.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object MapWithBuildingsAndFlatsScreenDestination : Destination(
    route = "mapWithBuildingsAndFlatsScreenDestination"
) {

    /**
     * The filters count text is shown as the page title.
     */
    @Parcelize
    data class MapWithBuildingsAndFlatsArgs(
        val filtersCountText: String
    ) : Parcelable {

        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Returns null when "arg" is absent.
     */
    fun getArgs(args: Bundle): MapWithBuildingsAndFlatsArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The class argument lets TIRAMISU and later check the stored type; earlier versions
            // read it untyped.
            args.getParcelable("arg", MapWithBuildingsAndFlatsArgs::class.java)
        } else {
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
}
