/*
 * Defines the building screen destination and its Parcelable arguments. toArgumentsBundle stores
 * the args in a Bundle under ARG, and getArgs reads them back from such a Bundle, giving null when
 * the key is missing.
 */
package ru.bravilor.presentation.search

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.core.os.bundleOf

import ru.bravilor.presentation.ext.Destination

object BuildingScreenDestination : Destination(route = "buildingScreenDestination") {

  fun getArgs(args: Bundle): BuildingScreenArgs? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      args.getParcelable(ARG, BuildingScreenArgs::class.java)
    } else {
      @Suppress("DEPRECATION")
      args.getParcelable(ARG)
    }

  data class BuildingScreenArgs(
    val buildingId: String,
    val isCommercial: Boolean,
    val fromStories: Boolean = false,
  ) : Parcelable {

    fun toArgumentsBundle(): Bundle = bundleOf(ARG to this)

    /**
     * Writes the fields in the same order that createFromParcel reads them, with booleans as 1 or
     * 0. Changing one order without the other corrupts unparceling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(buildingId)
      dest.writeInt(if (isCommercial) 1 else 0)
      dest.writeInt(if (fromStories) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<BuildingScreenArgs> =
        object : Parcelable.Creator<BuildingScreenArgs> {
          override fun createFromParcel(parcel: Parcel) = BuildingScreenArgs(
            buildingId = parcel.readString()!!,
            isCommercial = parcel.readInt() != 0,
            fromStories = parcel.readInt() != 0
          )

          override fun newArray(size: Int): Array<BuildingScreenArgs?> = arrayOfNulls(size)
        }
    }
  }

  private const val ARG = "arg"
}
