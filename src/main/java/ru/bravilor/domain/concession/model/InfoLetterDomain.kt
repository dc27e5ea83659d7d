/*
 * Carries a letter's title and body between Android components as a Parcelable, writing and
 * reading the two strings in the same order.
 */
package ru.bravilor.domain.concession.model

import android.os.Parcel
import android.os.Parcelable

data class InfoLetterDomain(
    val title: String,
    val body: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoLetterDomain> = object : Parcelable.Creator<InfoLetterDomain> {
            // Both strings are asserted non-null, so a Parcel holding a null title or body throws
            // here.
            override fun createFromParcel(parcel: Parcel) =
                InfoLetterDomain(
                    title = parcel.readString()!!,
                    body = parcel.readString()!!
                )

            override fun newArray(size: Int) = arrayOfNulls<InfoLetterDomain>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(body)
    }
}
