/*
 * Declares the SOPD route and sends it a text string wrapped in a Parcelable under the "arg"
 * Bundle key.
 */
package ru.bravilor.presentation.auth

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object SOPDScreenDestination : Destination(route = "sopdScreen") {
    @Parcelize
    data class SOPDScreenArgs(val text: String) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }

    /**
     * Picks the typed getParcelable on API 33 and up and the deprecated call before it; null means
     * no "arg" entry was stored.
     */
    @Suppress("DEPRECATION")
    fun getArgs(args: Bundle): SOPDScreenArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        args.getParcelable("arg", SOPDScreenArgs::class.java)
    else
        args.getParcelable("arg")
}
