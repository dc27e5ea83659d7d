/*
 * Defines the flat screen destination, route "flatScreenDestination", whose arguments are a flat
 * id and a commercial flag, stored in and read from a Bundle under the key "arg".
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object FlatScreenDestination : Destination(
    route = "flatScreenDestination"
) {

    @Parcelize
    data class FlatScreenArgs(
        val flatId: String,
        val isCommercial: Boolean
    ) : Parcelable {

        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Picks the typed or the deprecated getParcelable by SDK level and returns null when "arg" is
     * absent.
     */
    fun getArgs(args: Bundle): FlatScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", FlatScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
}
