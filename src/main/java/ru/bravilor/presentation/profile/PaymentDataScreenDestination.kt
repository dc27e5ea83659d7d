/*
 * Defines the payment-data destination with an integer id argument, round-tripped through a Bundle
 * by toArgumentsBundle and getArgs.
 */
package ru.bravilor.presentation.profile

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination

// --- Файл: PaymentDataScreenDestination.kt ---
object PaymentDataScreenDestination : Destination("paymentDataScreen") {
    fun getArgs(args: Bundle): PaymentDataScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", PaymentDataScreenArgs::class.java)
        } else {
            // The suppression covers only this pre-API-33 call; the key here must stay equal to
            // the one in toArgumentsBundle, or getArgs returns null.
            @Suppress("DEPRECATION")
            args.getParcelable("arg")
        }
    @Parcelize
    data
    class PaymentDataScreenArgs(
        val id: Int,
    ) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf("arg" to this)
    }
}
