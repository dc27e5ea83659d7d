/*
 * Defines the gallery destination, route "galleryDestination", whose arguments carry ids, texts
 * and a list of Image items. toArgumentsBundle and getArgs must share the "arg" key for the
 * arguments to make the round trip.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.data.oldapi.response.Image
import ru.bravilor.presentation.ext.Destination

object GalleryDestination : Destination(
    route = "galleryDestination"
) {

    @Parcelize
    data class GalleryArgs(

        val id: String,

        val objectId: String,

        val title: String,

        val subtitle: String?,

        val text: String,

        val images: ArrayList<Image>,

        ) : Parcelable {

        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)
    }

    /**
     * Android 13 and later use the typed getParcelable, and older releases use the deprecated
     * untyped call, whose type is inferred from the return type.
     */
    fun getArgs(args: Bundle): GalleryArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", GalleryArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("arg")
        }

}
