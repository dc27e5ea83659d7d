/*
 * Route for the SetlFlatScreenDestination screen with one required and three optional string
 * arguments: toArgumentsBundle stores the args object in a Bundle under a private key, getArgs
 * reads it back, and writeToParcel and createFromParcel keep the four strings in one fixed order.
 */
package ru.bravilor.presentation.myobjects

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import ru.bravilor.presentation.ext.Destination

object SetlFlatScreenDestination : Destination("setlFlatScreenDestination") {

    data class SetlFlatScreenArgs(
        val id: String,
        val title: String?,
        val subtitle: String?,
        val image: String?
    ) : Parcelable {

        fun toArgumentsBundle(): Bundle {
            return bundleOf(ARGUMENT to this)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Strings go out as id, title, subtitle, image; reordering them here without changing
         * createFromParcel would silently swap fields, because all four are strings.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(subtitle)
            dest.writeString(image)
        }

        companion object CREATOR : Parcelable.Creator<SetlFlatScreenArgs> {
            override fun createFromParcel(parcel: Parcel): SetlFlatScreenArgs {
                // Only id is asserted non-null; the three optional texts pass through as null.
                return SetlFlatScreenArgs(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SetlFlatScreenArgs?> {
                return arrayOfNulls(size)
            }
        }

    }

    fun getArgs(args: Bundle): SetlFlatScreenArgs? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(ARGUMENT, SetlFlatScreenArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable(ARGUMENT)
        }
    }

    /**
     * Shared by toArgumentsBundle and getArgs, so a bundle built by one is readable by the other.
     */
    private const val ARGUMENT = "arg"
}
