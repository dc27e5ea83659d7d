/*
 * Gives the construction progress screen its route and packs its arguments into one parcelable
 * kept under the key "arg". toArgumentsBundle writes it for the caller and getArgs reads it back
 * on the screen, so the two sides agree only through that key.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.domain.constructionprogress.Type
import ru.bravilor.presentation.ext.Destination

object ConstructionProgressDestination : Destination(
    route = "constructionProgressDestination"
) {

    /**
     * The type tells whether objectId is a building or a flat.
     */
    @Parcelize
    data class ConstructionProgressArgs(
        val objectId: Int,
        val title: String,
        val type: Type
    ) : Parcelable {

        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Returns null when "arg" is absent.
     */
    fun getArgs(args: Bundle): ConstructionProgressArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On TIRAMISU and later the lookup is typed by class; older versions use the untyped
            // call.
            args.getParcelable("arg", ConstructionProgressArgs::class.java)
        } else {
            @Suppress("DEPRECATION") args.getParcelable("arg")
        }
}
