/*
 * Defines the entries of the building list and how each one is written to and restored from an
 * Android Parcel. BuildingItem holds the display-ready texts and flags built by the mapper, and
 * its subway block sits in the nested SubwayInfo. Every writeToParcel here writes its values in a
 * fixed order, and the matching CREATOR reads them back in exactly that order, so the two must
 * change together. SpaceItem and BuildingSkeletonItem are singletons without data that still write
 * one int so their readers have something to consume.
 */
package ru.bravilor.presentation.map.maplist.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

sealed class BuildingListItems : Parcelable {

    /**
     * Non-null strings are read back with !!, which holds because writeToParcel writes them from
     * non-null properties. priceFrom and imageUri may be null and come back as null.
     */
    data class BuildingItem(
        val id: String,
        val title: String,
        val contentDescription: String,
        val imageUri: Uri?,
        val subway: SubwayInfo,
        val builderInfo: String,
        val priceMax: String,
        val priceFrom: String?,
        val devHeader: String,
        val isAvailableToCompare: Boolean,
        val isAddedToCompare: Boolean,
        val hasFinishing: Boolean,
        val hasParking: Boolean,
        val hasPantry: Boolean,
    ) : BuildingListItems() {

        data class SubwayInfo(
            val stationName: String,
            val description: String?,
            val color: String,
            @DrawableRes val movementIconRes: Int,
        ) : Parcelable {

            override fun describeContents(): Int = 0

            /**
             * BuildingItem calls this method directly rather than writeParcelable, so no class
             * header precedes these four values in the parcel.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(stationName)
                dest.writeString(description)
                dest.writeString(color)
                dest.writeInt(movementIconRes)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SubwayInfo> {
                    // Reads the values in the order writeToParcel writes them. description may
                    // come back null, but stationName and color must be present.
                    override fun createFromParcel(source: Parcel): SubwayInfo {
                        val stationName = source.readString()!!
                        val description = source.readString()
                        val color = source.readString()!!
                        val movementIconRes = source.readInt()
                        return SubwayInfo(stationName, description, color, movementIconRes)
                    }

                    override fun newArray(size: Int): Array<SubwayInfo?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(contentDescription)
            // The Uri is written with its class header, so the reader must pass a class loader
            // that can resolve it.
            dest.writeParcelable(imageUri, flags)
            // The subway values are written inline here and read back by calling
            // SubwayInfo.CREATOR on the same parcel at the matching position.
            subway.writeToParcel(dest, flags)
            dest.writeString(builderInfo)
            dest.writeString(priceMax)
            dest.writeString(priceFrom)
            dest.writeString(devHeader)
            // Booleans are stored as 1 or 0, and any non-zero value is read back as true.
            dest.writeInt(if (isAvailableToCompare) 1 else 0)
            dest.writeInt(if (isAddedToCompare) 1 else 0)
            dest.writeInt(if (hasFinishing) 1 else 0)
            dest.writeInt(if (hasParking) 1 else 0)
            dest.writeInt(if (hasPantry) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BuildingItem> {
                override fun createFromParcel(source: Parcel) = BuildingItem(
                    id = source.readString()!!,
                    title = source.readString()!!,
                    contentDescription = source.readString()!!,
                    imageUri = source.readParcelable(BuildingItem::class.java.classLoader),
                    subway = SubwayInfo.CREATOR.createFromParcel(source),
                    builderInfo = source.readString()!!,
                    priceMax = source.readString()!!,
                    priceFrom = source.readString(),
                    devHeader = source.readString()!!,
                    isAvailableToCompare = source.readInt() != 0,
                    isAddedToCompare = source.readInt() != 0,
                    hasFinishing = source.readInt() != 0,
                    hasParking = source.readInt() != 0,
                    hasPantry = source.readInt() != 0,
                )

                override fun newArray(size: Int): Array<BuildingItem?> = arrayOfNulls(size)
            }
        }
    }

    object SpaceItem : BuildingListItems() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one placeholder int that createFromParcel consumes, which keeps the parcel
            // position aligned.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SpaceItem> {
            override fun createFromParcel(source: Parcel): SpaceItem {
                // The parcelable requires data
                source.readInt()
                // Returns the existing object, so a restored item is the same singleton instance.
                return SpaceItem
            }

            override fun newArray(size: Int): Array<SpaceItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    object BuildingSkeletonItem : BuildingListItems() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Uses the same placeholder scheme as SpaceItem: it writes one int, reads one int and
            // returns the singleton.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BuildingSkeletonItem> {
            override fun createFromParcel(source: Parcel): BuildingSkeletonItem {
                // The parcelable requires data
                source.readInt()
                return BuildingSkeletonItem
            }

            override fun newArray(size: Int): Array<BuildingSkeletonItem?> = arrayOfNulls(size)
        }
    }
}
