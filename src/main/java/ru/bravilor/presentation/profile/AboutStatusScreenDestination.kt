/*
 * Defines the about-status destination and its parcelable arguments, an optional image resource id
 * and a description. toArgumentsBundle writes them under the key "arg" and getArgs reads the same
 * key back, so the two must change together.
 */
package ru.bravilor.presentation.profile

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object AboutStatusScreenDestination : Destination("aboutStatusScreenDestination") {

    /**
     * Android 13 and later use the typed lookup, older versions the deprecated untyped one; a
     * missing key yields null.
     */
    fun getArgs(args: Bundle): AboutStatusScreenArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        args.getParcelable("arg", AboutStatusScreenArgs::class.java) as AboutStatusScreenArgs?
    } else {
        @Suppress("DEPRECATION")
        args.getParcelable("arg") as AboutStatusScreenArgs?
    }

    @Parcelize
    data class AboutStatusScreenArgs(
        val image: Int?,
        val description: String
    ) : Parcelable {
        fun toArgumentsBundle() = bundleOf("arg" to this)
    }
}
