/*
 * Area id and name, made Parcelable by hand so they can be passed through Android parcels;
 * writeToParcel and Creator must read and write the fields in the same order.
 */
package ru.bravilor.data.search.model.remote.response

import android.os.Parcel
import android.os.Parcelable

class Area(var id: Int, var name: String): Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<Area> = Creator()
	}

	class Creator: Parcelable.Creator<Area> {
		override fun createFromParcel(parcel: Parcel): Area {
			// Reads id, then name, matching the write order; a null name throws here.
			return Area(parcel.readInt(), parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<Area?> {
			return arrayOfNulls(size)
		}
	}

	override fun describeContents(): Int { return 0 }
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(id)
		dest.writeString(name)
	}
}
