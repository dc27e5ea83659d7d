/*
 * Carries a promo code and a certificate link between screens as a Parcelable. The secondary
 * constructor reads the two strings back in the same order writeToParcel writes them, and CREATOR
 * rebuilds instances from a parcel.
 */
package ru.bravilor.presentation.profile.discounts.model

import android.os.Parcel
import android.os.Parcelable

data class CertData(
    val promoCode: String,
    val url: String,
) : Parcelable {
    /**
     * Reads must follow the write order, promoCode then url; a null string read from the parcel
     * throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promoCode)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CertData> {
        override fun createFromParcel(parcel: Parcel): CertData {
            return CertData(parcel)
        }

        override fun newArray(size: Int): Array<CertData?> {
            return arrayOfNulls(size)
        }
    }
}
