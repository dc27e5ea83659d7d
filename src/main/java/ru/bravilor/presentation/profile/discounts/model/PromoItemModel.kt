/*
 * Carries one promotion, with its contacts and certificate data, as a Parcelable. The nested
 * Contacts and CertData are written straight into the same parcel rather than as separate
 * parcelables. The parcel constructor must therefore read every field, including the nested ones,
 * in exactly the order writeToParcel writes them.
 */
package ru.bravilor.presentation.profile.discounts.model

import android.os.Parcel
import android.os.Parcelable

data class PromoItemModel(
    val id: Int,
    val logo: String,
    val name: String,
    val action: String,
    val category: String,
    val description: String,
    val contacts: Contacts,
    val certData: CertData,
) : Parcelable {
    /**
     * The nested objects are built from the same parcel in turn, so Contacts must be read before
     * CertData, as they are written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        with(parcel) { Contacts(parcel) },
        with(parcel) { CertData(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeString(action)
        parcel.writeString(category)
        parcel.writeString(description)
        // The nested objects add their fields inline, with no type marker, which the constructor
        // above relies on.
        contacts.writeToParcel(parcel, flags)
        certData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromoItemModel> {
        override fun createFromParcel(parcel: Parcel): PromoItemModel {
            return PromoItemModel(parcel)
        }

        override fun newArray(size: Int): Array<PromoItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
