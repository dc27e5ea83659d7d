/*
 * Declares the payment-schedule destination, whose only argument is an id string. The caller packs
 * PaymentScheduleScreenArgs into a Bundle under "arg", and the screen reads it back with getArgs.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import kotlinx.parcelize.Parcelize

import ru.bravilor.presentation.ext.Destination

object PaymentScheduleScreenDestination : Destination(
    route = "paymentScheduleScreenDestination"
) {
    @Parcelize
    data class PaymentScheduleScreenArgs(
        val id: String
    ): Parcelable {
        fun toArgumentsBundle() = bundleOf("arg" to this)
    }

    /**
     * Uses the typed getParcelable from API 33 on and the deprecated untyped call before that. It
     * yields null if the bundle holds no "arg" entry.
     */
    fun getArgs(args: Bundle): PaymentScheduleScreenArgs? {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", PaymentScheduleScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("arg")
        }
    }
}
