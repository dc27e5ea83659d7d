/*
 * Passes a title and URL to the document text screen as one Parcelable in a Bundle.
 * toArgumentsBundle writes it under the "arg" key and getArgs reads it back, so both must keep the
 * same key.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object ConcessionDocumentTextScreenDestination : Destination("concessionDocumentTextScreen") {

    @Parcelize
    data class ConcessionDocumentTextScreenArgs(
        val title: String,
        val url: String
    ) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }

    @Suppress("DEPRECATION")
    fun getArgs(args: Bundle): ConcessionDocumentTextScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(
                "arg",
                ConcessionDocumentTextScreenArgs::class.java
            )
        } else {
            // Below API 33 only the deprecated untyped lookup exists, which is why the deprecation
            // warning is suppressed above.
            args.getParcelable("arg")
        }
}
