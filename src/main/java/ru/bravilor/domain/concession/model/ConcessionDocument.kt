/*
 * Carries a concession document's upload and acceptance state and comment, hand-written as
 * Parcelable so it can pass through Android Parcels.
 */
package ru.bravilor.domain.concession.model

import android.os.Parcel
import android.os.Parcelable

data class ConcessionDocument(
    val id: Int,
    val name: String,
    val isFileUploaded: Boolean,
    val isAccepted: Boolean,
    val comment: String,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // Booleans are written as ints, 1 for true; reading treats any nonzero as true.
        dest.writeInt(if (isFileUploaded) 1 else 0)
        dest.writeInt(if (isAccepted) 1 else 0)
        dest.writeString(comment)
    }

    class Creator : Parcelable.Creator<ConcessionDocument> {
        /**
         * Reads fields in the exact order writeToParcel wrote them; a null string throws.
         */
        override fun createFromParcel(parcel: Parcel): ConcessionDocument {
            return ConcessionDocument(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ConcessionDocument?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ConcessionDocument> = Creator()
    }

    override fun describeContents(): Int = 0
}
