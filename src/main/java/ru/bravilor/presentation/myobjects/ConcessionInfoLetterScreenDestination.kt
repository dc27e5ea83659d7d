/*
 * Hands a title and letter text to the info letter screen through a Bundle. toArgumentsBundle
 * parcels the args object under "arg", and getArgs reads it back with the lookup that suits the
 * SDK level.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object ConcessionInfoLetterScreenDestination : Destination("concessionInfoLetterScreen") {

    @Parcelize
    data class ConcessionInfoLetterScreenArgs(
        val title: String,
        val text: String
    ) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }

    @Suppress("DEPRECATION")
    fun getArgs(args: Bundle): ConcessionInfoLetterScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(
                "arg",
                ConcessionInfoLetterScreenArgs::class.java
            )
        } else {
            // This is the path for releases before Tiramisu, and its deprecated call is the reason
            // the DEPRECATION suppression is there.
            args.getParcelable("arg")
        }
}
