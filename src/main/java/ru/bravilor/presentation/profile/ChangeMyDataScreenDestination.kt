/*
 * Defines the change-my-data destination, whose only argument is an integer id in a parcelable.
 * toArgumentsBundle stores it under "arg" and getArgs reads that key back, using the typed lookup
 * on Android 13 and newer and returning null when absent.
 */
package ru.bravilor.presentation.profile

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object ChangeMyDataScreenDestination : Destination("changeMyDataScreen") {

    fun getArgs(args: Bundle): ChangeMyDataScreenArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        args.getParcelable("arg", ChangeMyDataScreenArgs::class.java) as ChangeMyDataScreenArgs?
    } else {
        @Suppress("DEPRECATION")
        args.getParcelable("arg") as ChangeMyDataScreenArgs?
    }

    @Parcelize
    data class ChangeMyDataScreenArgs(
        val id: Int
    ) : Parcelable {
        fun toArgumentsBundle() = bundleOf("arg" to this)
    }
}
