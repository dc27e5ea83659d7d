/*
 * Routes to the flat list and passes its arguments as one parcelable under "arg". objectId, filter
 * and type are nullable, so the list can open without an object, a filter or a search type.
 * toArgumentsBundle and getArgs must keep using the same key.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.presentation.ext.Destination

object FlatListScreenDestination : Destination(
    route = "flatListScreenDestination"
) {

    /**
     * needAllFlats lists every flat and ignores the object, filter and type.
     */
    @Parcelize
    data class FlatListScreenArgs(
        val needAllFlats: Boolean,
        val objectId: String?,
        val title: String,
        val filter: String?,
        val subtitle: String,
        val type: CurrentSearchType?,
        val minPrice: String
    ) : Parcelable {

        /**
         * Stores this whole object rather than its separate fields, so getArgs returns it as one
         * value.
         */
        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Returns null when "arg" is absent.
     */
    fun getArgs(args: Bundle): FlatListScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", FlatListScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
}
