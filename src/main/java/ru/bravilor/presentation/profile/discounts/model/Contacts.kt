/*
 * Packs a promotion's site list, email and phone into a Parcelable. Writing goes list, email,
 * phone, and the parcel constructor reads back in that same order. PromoItemModel also writes and
 * reads it inline inside its own parcel.
 */
package ru.bravilor.presentation.profile.discounts.model

import android.os.Parcel
import android.os.Parcelable

data class Contacts(
    val site: List<String>,
    val email: String,
    val phone: String,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(site)
        parcel.writeString(email)
        parcel.writeString(phone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Contacts> {
        override fun createFromParcel(parcel: Parcel): Contacts {
            return Contacts(parcel)
        }

        override fun newArray(size: Int): Array<Contacts?> {
            return arrayOfNulls(size)
        }
    }
}
