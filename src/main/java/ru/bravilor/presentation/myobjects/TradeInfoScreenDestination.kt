/*
 * Declares a navigation route whose one argument, a string id, travels in a Bundle under the key
 * "arg" as a hand-written Parcelable. toArgumentsBundle stores the args object, and getArgs reads
 * it back. The parcel holds a single string, so writeToParcel and createFromParcel must stay in
 * step.
 */
package ru.bravilor.presentation.myobjects

import androidx.core.os.bundleOf
import ru.bravilor.presentation.ext.Destination

object TradeInfoScreenDestination : Destination(route = "tradeInfoScreenDestination") {

    data class TradeInfoScreenArgs(val id:String):android.os.Parcelable {

        fun toArgumentsBundle() = bundleOf(
            "arg" to this,
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
            parcel.writeString(id)
        }

        companion object CREATOR : android.os.Parcelable.Creator<TradeInfoScreenArgs> {
            override fun createFromParcel(parcel: android.os.Parcel): TradeInfoScreenArgs {
                // The `!!` throws if the parcel holds a null string, which writeToParcel never
                // writes because id is non-null.
                return TradeInfoScreenArgs(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TradeInfoScreenArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getArgs(args: android.os.Bundle): TradeInfoScreenArgs? {
        // API 33 and above use the typed lookup, and older versions use the deprecated untyped
        // one. Both return null when "arg" is absent.
        if (android.os.Build.VERSION.SDK_INT >= 33)
            return args.getParcelable("arg", TradeInfoScreenArgs::class.java)
        @Suppress("DEPRECATION")
        return args.getParcelable("arg")
    }

}
