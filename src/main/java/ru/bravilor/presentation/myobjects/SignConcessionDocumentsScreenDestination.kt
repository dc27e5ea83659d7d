/*
 * Route for the concession documents signing screen, carrying the flat parameters plus a chosen
 * price: the args object goes into a Bundle through toArgumentsBundle and comes back through
 * getArgs, with the parcel holding the params first and the price after them.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import java.math.BigDecimal
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.presentation.ext.Destination

object SignConcessionDocumentsScreenDestination : Destination("signConcessionDocumentsScreen") {

    data class SignConcessionDocumentsScreenArgs(
        val concessionFlatParams: ConcessionFlatParams,
        val selectedPrice: BigDecimal
    ) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf(ARGUMENT to this)

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The nested params are written inline, not as a separate parcelable entry, so
            // createFromParcel must call ConcessionFlatParams.CREATOR first, reading exactly what
            // was written here, before the price can be read.
            concessionFlatParams.writeToParcel(dest, flags)
            // BigDecimal does not implement Parcelable, so it is stored through Java serialization
            // and cast back on read.
            dest.writeSerializable(selectedPrice)
        }

        companion object CREATOR : Parcelable.Creator<SignConcessionDocumentsScreenArgs> {
            override fun createFromParcel(parcel: Parcel): SignConcessionDocumentsScreenArgs =
                SignConcessionDocumentsScreenArgs(
                    ConcessionFlatParams.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as BigDecimal
                )

            override fun newArray(size: Int): Array<SignConcessionDocumentsScreenArgs?> = arrayOfNulls(size)
        }
    }

    fun getArgs(args: Bundle): SignConcessionDocumentsScreenArgs? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(ARGUMENT, SignConcessionDocumentsScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable(ARGUMENT)
        }
    }

    private const val ARGUMENT = "arg"
}
