/*
 * Defines the destination routed as "imageOrigDestination", which takes a list of image URLs and
 * an integer position, packed into and read back from a Bundle under "arg".
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object ImageOrigDestination : Destination(
    route = "imageOrigDestination"
) {

    @Parcelize
    data class ImageOrigArgs(

        val imageUrls: List<String>,

        val position: Int,

        ) : Parcelable {

        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)

    }

    /**
     * Selects the typed getParcelable on Android 13 and later, else the deprecated call, and gives
     * null when "arg" is missing.
     */
    fun getArgs(args: Bundle): ImageOrigArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", ImageOrigArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("arg")
        }

}
