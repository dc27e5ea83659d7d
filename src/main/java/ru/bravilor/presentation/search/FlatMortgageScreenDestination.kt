/*
 * Defines the mortgage screen destination, route "flatMortgageScreen", and its parcelable
 * arguments, all of them nullable. toArgumentsBundle packs the arguments and getArgs unpacks them,
 * and both rely on the same "arg" key.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize
import ru.bravilor.presentation.ext.Destination
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams

object FlatMortgageScreenDestination : Destination(
    route = "flatMortgageScreen"
) {

    @Parcelize
    data class FlatMortgageScreenArgs(

        val flatId: String?,

        val flatPrice: Int?,

        val eBooking: Boolean?,

        val flatTitle: String?,

        val isReserveAllowed: Boolean?,

        val confirmParams: ConfirmParams?,

        ) : Parcelable {

        fun toArgumentsBundle(): Bundle =
            bundleOf("arg" to this)

    }

    /**
     * Uses the typed getParcelable from Android 13 on and the deprecated untyped one before that;
     * either returns null if nothing is stored under "arg".
     */
    fun getArgs(args: Bundle): FlatMortgageScreenArgs? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg", FlatMortgageScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable("arg")
        }

}
