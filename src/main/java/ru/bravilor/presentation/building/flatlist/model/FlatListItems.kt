/*
 * Defines the list row types and serializes them by hand through Parcelable. A row is either the
 * single skeleton object or a FlatItem, and each has its own CREATOR. Each createFromParcel must
 * read fields in exactly the order its writeToParcel wrote them, or values land in the wrong
 * fields.
 */
package ru.bravilor.presentation.building.flatlist.model

import android.os.Parcel
import android.os.Parcelable

sealed class FlatListItems : Parcelable {
    object FlatSkeletonItem : FlatListItems() {
        override fun describeContents(): Int = 0
        /**
         * Writes one marker int, which createFromParcel reads back and discards before returning
         * the same singleton, so the two must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<FlatSkeletonItem> {
            override fun createFromParcel(parcel: Parcel): FlatSkeletonItem {
                parcel.readInt()
                return FlatSkeletonItem
            }

            override fun newArray(size: Int): Array<FlatSkeletonItem?> = arrayOfNulls(size)
        }
    }

    /**
     * openTitle, objectTitle, isInFavorite and favDescription have no defaults, so every
     * construction must supply them; the mapper passes objectTitle as an empty string.
     */
    data class FlatItem(
        val id: String? = null,
        val flatId: Long? = null,
        val title: String? = null,
        val imageUrl: String? = null,
        val cost: String? = null,
        val subtitle: String? = null,
        val chipVisible: Boolean = false,
        val addToFavBtnVisible: Boolean = false,
        val addToFavBtnEnabled: Boolean = true,
        val type: FlatType = FlatType.FLAT,
        val openTitle: String,
        val objectTitle: String,
        val isInFavorite: Boolean,
        val favDescription: String,
        val tags: List<String> = emptyList(),
        val isAnimated: Boolean = false,
        val isNew: Boolean = false
    ) : FlatListItems() {

        /**
         * Stored in parcels by constant name, so renaming a constant makes valueOf throw
         * IllegalArgumentException when reading a parcel written before the rename.
         */
        enum class FlatType { FLAT, PARKING, PANTRY, COMMERCIAL }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            // A nullable Long has no direct parcel form, so a 0/1 presence flag comes before the
            // value, and the reader checks the flag before reading the long.
            if (flatId == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeLong(flatId)
            }
            parcel.writeString(title)
            parcel.writeString(imageUrl)
            parcel.writeString(cost)
            parcel.writeString(subtitle)
            // Booleans are written as 1 or 0 ints and read back as != 0.
            parcel.writeInt(if (chipVisible) 1 else 0)
            parcel.writeInt(if (addToFavBtnVisible) 1 else 0)
            parcel.writeInt(if (addToFavBtnEnabled) 1 else 0)
            parcel.writeString(type.name)
            parcel.writeString(openTitle)
            parcel.writeString(objectTitle)
            parcel.writeInt(if (isInFavorite) 1 else 0)
            parcel.writeString(favDescription)
            parcel.writeStringList(tags)
            parcel.writeInt(if (isAnimated) 1 else 0)
            parcel.writeInt(if (isNew) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FlatItem> {
                // The !! reads rely on the writer having stored non-null values, which holds
                // because those fields are non-null in the constructor.
                override fun createFromParcel(parcel: Parcel): FlatItem = FlatItem(
                    id = parcel.readString(),
                    flatId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    title = parcel.readString(),
                    imageUrl = parcel.readString(),
                    cost = parcel.readString(),
                    subtitle = parcel.readString(),
                    chipVisible = parcel.readInt() != 0,
                    addToFavBtnVisible = parcel.readInt() != 0,
                    addToFavBtnEnabled = parcel.readInt() != 0,
                    type = FlatType.valueOf(parcel.readString()!!),
                    openTitle = parcel.readString()!!,
                    objectTitle = parcel.readString()!!,
                    isInFavorite = parcel.readInt() != 0,
                    favDescription = parcel.readString()!!,
                    tags = parcel.createStringArrayList()!!,
                    isAnimated = parcel.readInt() != 0,
                    isNew = parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<FlatItem?> = arrayOfNulls(size)
            }
        }
    }
}
