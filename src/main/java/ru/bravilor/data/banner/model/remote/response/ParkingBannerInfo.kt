/*
 * Banner text returned by getBannerInfo; every field defaults to null.
 */
package ru.bravilor.data.banner.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ParkingBannerInfo(
    @Expose
    val title: String? = null,
    @Expose
    @SerializedName("sub_title")
    val subtitle: String? = null,
    @Expose
    val description: String? = null,
    @Expose
    val terms: List<String>? = null,
    @Expose
    val epilog: String? = null,
)
