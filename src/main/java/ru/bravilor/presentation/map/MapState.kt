/*
 * Two map screen modes, each with a toolbar title and a zoom level, that are turned into a Parcel
 * and back by hand. Search writes only its title. Show writes six strings through the Parceler in
 * its companion and reads them back in the same order, with positions stored as Gson JSON. The
 * order in write and create must stay in step, or fields are read into the wrong properties.
 */
package ru.bravilor.presentation.map

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import kotlinx.parcelize.Parceler

import ru.alneria.sdk.coordinates.GeoPoint
import ru.bravilor.presentation.utils.GsonUtils

/**
 * Neither field is written to the Parcel. The title comes back from the subclass constructor, and
 * the zoom comes from that subclass's fixed constant.
 */
sealed class MapState(
    val toolbarTitle: String,
    val zoomLvl: Float
) : Parcelable {

    class Search(
        private val screenTitle: String
    ) : MapState(
        screenTitle,
        ZOOM_SEARCH
    ) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(screenTitle)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Search> = object : Parcelable.Creator<Search> {
                override fun createFromParcel(parcel: Parcel): Search {
                    // The `!!` holds because screenTitle is a non-null String, so writeToParcel
                    // never writes null here.
                    return Search(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Search?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class Show(
        private val screenTitle: String = "",
        val id: String = "",
        val title: String? = null,
        val snippet: String? = null,
        val geoJson: String? = null,
        val positions: ArrayList<GeoPoint>? = null,
    ) : MapState(screenTitle, ZOOM_SHOW) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the companion's Show.write extension, so writing and create sit next to each other.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            write(dest, flags)
        }

        companion object : Parceler<Show> {
            @JvmField
            val CREATOR: Parcelable.Creator<Show> = object : Parcelable.Creator<Show> {
                override fun createFromParcel(parcel: Parcel): Show {
                    return create(parcel)
                }

                override fun newArray(size: Int): Array<Show?> {
                    return arrayOfNulls(size)
                }
            }

            /**
             * Null screenTitle or id become "", while title, snippet and geoJson stay nullable.
             */
            override fun create(parcel: Parcel): Show {
                return Show(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    // Unreadable positions fall back to an empty list
                    try {
                        GsonUtils.gson.fromJson<ArrayList<GeoPoint>>(
                            parcel.readString(),
                            object : TypeToken<ArrayList<GeoPoint>>() {}.type
                        )
                    } catch (e: Throwable) {
                        arrayListOf()
                    }
                )
            }

            /**
             * Writes in the order create reads: screenTitle, id, title, snippet, geoJson, then
             * positions.
             */
            override fun Show.write(parcel: Parcel, flags: Int) {
                parcel.writeString(screenTitle)
                parcel.writeString(id)
                parcel.writeString(title)
                parcel.writeString(snippet)
                parcel.writeString(geoJson)
                // Null positions are written as the JSON text "null", which Gson reads back as
                // null rather than an empty list.
                parcel.writeString(GsonUtils.gson.toJson(positions))
            }
        }
    }

    companion object {
        /**
         * Search opens at zoom 10 and Show at 16.
         */
        internal const val ZOOM_SEARCH = 10f
        internal const val ZOOM_SHOW = 16f
        const val CAMERA_TILT = 0f
    }

}
