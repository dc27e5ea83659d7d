/*
 * Flags for which media a building offers, plus the panorama, tour and camera data to show, read
 * by Gson from a server response.
 */
package ru.bravilor.data.building.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MediaItems(
    @Expose val map: Boolean? = null,
    @Expose val panorama: String? = null,
    @Expose val progress: Boolean? = null,
    @Expose val camera: List<CameraResponse>? = null,
    @Expose val tour: String? = null,
    @Expose val furnishing: Boolean? = null,
    @Expose @SerializedName("window_plan") val windowPlan: Boolean
)
