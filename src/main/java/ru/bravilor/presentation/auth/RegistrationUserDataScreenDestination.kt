/*
 * Declares the user-data registration route and sends it phone and token as one Parcelable stored
 * under the "arg" key of a Bundle.
 */
package ru.bravilor.presentation.auth

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object RegistrationUserDataScreenDestination : Destination("registrationUserDataScreen") {
    @Parcelize
    data class RegistrationUserDataScreenArgs(val phone: String, val token: String) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }

    /**
     * toArgumentsBundle writes the "arg" key that this reads back. The typed getParcelable runs on
     * API 33 and newer, the deprecated call on older releases, and a missing key returns null.
     */
    @Suppress("DEPRECATION")
    fun getArgs(args: Bundle): RegistrationUserDataScreenArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        args.getParcelable("arg", RegistrationUserDataScreenArgs::class.java)
        else
        args.getParcelable("arg")
}
