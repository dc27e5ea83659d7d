/*
 * Route for the concession signing screen, whose only argument is a ConcessionFlatParams:
 * toArgumentsBundle puts the wrapper into a Bundle and getArgs takes it out again.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.presentation.ext.Destination

object SignConcessionScreenDestination : Destination("signConcessionScreen") {

    data class SignConcessionScreenArgs(
        val flatParams: ConcessionFlatParams
    ) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf(ARGUMENT to this)

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The wrapper adds nothing of its own to the parcel, so its layout is exactly that of
            // the nested params, and createFromParcel hands the whole parcel to their CREATOR.
            flatParams.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<SignConcessionScreenArgs> {
            override fun createFromParcel(parcel: Parcel): SignConcessionScreenArgs =
                SignConcessionScreenArgs(ConcessionFlatParams.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<SignConcessionScreenArgs?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the typed lookup on API 33 and above and the deprecated one earlier; returns null if
     * the key is missing.
     */
    fun getArgs(args: Bundle): SignConcessionScreenArgs? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(ARGUMENT, SignConcessionScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable(ARGUMENT)
        }
    }

    private const val ARGUMENT = "arg"
}
