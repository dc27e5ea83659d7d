/*
 * Defines the navigation route for the reservation screen and carries its arguments: the caller
 * builds ReservationScreenArgs, packs it into a Bundle under one key with toArgumentsBundle, and
 * the receiving screen reads it back with getArgs.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import ru.bravilor.presentation.ext.Destination

object ReservationScreenDestination : Destination("reservationScreenDestination") {

    data class ReservationScreenArgs(
        val id: String,
        val action : String?
    ) : Parcelable {

        fun toArgumentsBundle(): Bundle {
            return bundleOf(ARGUMENT to this)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the read order in createFromParcel, and action may be written
         * as null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(action)
        }

        companion object CREATOR : Parcelable.Creator<ReservationScreenArgs> {
            override fun createFromParcel(parcel: Parcel): ReservationScreenArgs {
                // The non-null assertion holds only because id is always written from a non-null
                // String.
                return ReservationScreenArgs(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<ReservationScreenArgs?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Returns null when the bundle has no entry under the key; API 33 and above use the typed
     * overload.
     */
    fun getArgs(args: Bundle): ReservationScreenArgs? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(ARGUMENT, ReservationScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable(ARGUMENT)
        }
    }

    private const val ARGUMENT = "arg"
}
