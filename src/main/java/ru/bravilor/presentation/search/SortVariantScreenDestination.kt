/*
 * Declares the route of the sort sheet and its single Parcelable argument. The argument goes into
 * a Bundle under the key "arg" and is read back from that key, so toArgumentsBundle and getArgs
 * must keep the same key.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object SortVariantScreenDestination : Destination(
    route = "sortVariantScreenDestination"
) {

    /**
     * Saved-state key under which the sheet hands a flat sort (isForBuilding false) to the flat list below it; a
     * building sort goes under KEY_SORT_SELECTED. The results' two tabs share one entry, so each reads only its own.
     */
    const val KEY_FLAT_SORT_SELECTED = "KEY_FLAT_SORT_SELECTED"

    /**
     * isForBuilding picks the building sort variants instead of the flat ones.
     */
    @Parcelize
    data class SortVariantScreenArgs(
        val isForBuilding: Boolean
    ) : Parcelable {

        /**
         * Stores the whole args object as one value, so getArgs gets every field back in one read.
         */
        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Returns null when "arg" is absent.
     */
    fun getArgs(args: Bundle): SortVariantScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the typed overload is used, because the untyped one is deprecated there.
            args.getParcelable("arg", SortVariantScreenArgs::class.java)
        } else {
            // Older releases have only the untyped call, whose result is cast to the return type.
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
}
