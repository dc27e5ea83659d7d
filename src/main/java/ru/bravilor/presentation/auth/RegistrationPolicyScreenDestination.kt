/*
 * Declares the registration policy route and sends it a prevScreenRoute string, wrapped in a
 * Parcelable and stored under the "arg" key of a Bundle.
 */
package ru.bravilor.presentation.auth

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

object RegistrationPolicyScreenDestination : Destination("registrationPolicyScreen") {
    @Parcelize
    data class RegistrationPolicyScreenArgs(val prevScreenRoute: String) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }

    /**
     * Reads the same "arg" key that toArgumentsBundle writes. The typed lookup is used from API 33
     * and the deprecated one before it; a missing entry yields null.
     */
    @Suppress("DEPRECATION")
    fun getArgs(args: Bundle): RegistrationPolicyScreenArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        args.getParcelable("arg", RegistrationPolicyScreenArgs::class.java)
    else
        args.getParcelable("arg")
}
