/*
 * Declares the SMS-code route and sends it phone, token and a RegisterCodeMode together as one
 * Parcelable under the "arg" Bundle key.
 */
package ru.bravilor.presentation.auth

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.domain.registration.RegisterCodeMode
import ru.bravilor.presentation.ext.Destination

object RegistrationSmsCodeScreenDestination : Destination("registrationSmsCodeScreen") {
    /**
     * mode defaults to a new ModeNew instance when the caller leaves it out, so only phone and
     * token are required.
     */
    @Parcelize
    data class RegistrationSmsCodeScreenArgs(val phone: String, val token: String, val mode: RegisterCodeMode = RegisterCodeMode.ModeNew()): Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }

    /**
     * Uses the same version split as the other destinations, with the typed lookup from API 33 and
     * the deprecated call before that; the result is null if "arg" is absent.
     */
    @Suppress("DEPRECATION")
    fun getArgs(args: Bundle): RegistrationSmsCodeScreenArgs? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        args.getParcelable("arg", RegistrationSmsCodeScreenArgs::class.java)
    else
        args.getParcelable("arg")

}
