/*
 * Route for the return-deposit screen: its only argument, an integer id, is wrapped in
 * ReturnDepositScreenArgs, put into a Bundle by toArgumentsBundle and recovered on the other side
 * by getArgs.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import ru.bravilor.presentation.ext.Destination

object ReturnDepositScreenDestination : Destination("returnDepositScreenDestination") {

    data class ReturnDepositScreenArgs(val id: Int) : Parcelable {

        fun toArgumentsBundle(): Bundle {
            return bundleOf(ARGUMENT to this)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A single int makes up the whole parcel, so createFromParcel reads exactly one int
            // back.
            dest.writeInt(id)
        }

        companion object CREATOR : Parcelable.Creator<ReturnDepositScreenArgs> {
            override fun createFromParcel(parcel: Parcel): ReturnDepositScreenArgs {
                return ReturnDepositScreenArgs(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ReturnDepositScreenArgs?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Uses the typed getParcelable on API 33 and above and the deprecated untyped one below it;
     * both give null when the key is absent.
     */
    fun getArgs(args: Bundle): ReturnDepositScreenArgs? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(ARGUMENT, ReturnDepositScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable(ARGUMENT)
        }
    }

    private const val ARGUMENT = "arg"
}
