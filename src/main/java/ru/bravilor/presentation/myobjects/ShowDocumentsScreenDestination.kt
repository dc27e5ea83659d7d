/*
 * Route for the documents screen, taking an optional flat id and an optional deposit id:
 * toArgumentsBundle stores the args in a Bundle and getArgs reads them back, and in parcel form
 * each optional int is prefixed with a presence flag so that null survives the round trip.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import ru.bravilor.presentation.ext.Destination

object ShowDocumentsScreenDestination : Destination("showDocumentsScreen") {

    data class ShowDocumentsScreenArgs(
        val flatId: Int?,
        val depositId: Int?
    ) : Parcelable {
        fun toArgumentsBundle(): Bundle = bundleOf(ARGUMENT to this)

        override fun describeContents(): Int = 0

        /**
         * Example: flatId = null and depositId = 7 write 0, 1, 7; createFromParcel reads flag 0
         * and takes no value, then reads flag 1 and the value 7.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if(flatId == null){
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(flatId)
            }
            if(depositId == null){
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(depositId)
            }
        }

        companion object CREATOR : Parcelable.Creator<ShowDocumentsScreenArgs> {
            // Each nullable value is preceded by a presence flag (0 = null)
            override fun createFromParcel(parcel: Parcel): ShowDocumentsScreenArgs =
                ShowDocumentsScreenArgs(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )

            override fun newArray(size: Int): Array<ShowDocumentsScreenArgs?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns null when the bundle lacks the key; both Int fields may still be null inside a
     * non-null result.
     */
    fun getArgs(args: Bundle): ShowDocumentsScreenArgs? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(ARGUMENT, ShowDocumentsScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable(ARGUMENT)
        }
    }

    private const val ARGUMENT = "arg"
}
