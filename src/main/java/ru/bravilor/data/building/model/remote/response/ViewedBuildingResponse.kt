/*
 * One recently viewed building, read by Gson from a server response; @SerializedName maps the keys
 * min, completion, subway_name, subway_hex and distance to clearer property names.
 */
package ru.bravilor.data.building.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ViewedBuildingResponse(
    @Expose val id: Int?,
    @Expose val image: String?,
    @Expose val title: String? = null,
    @Expose @SerializedName("min") val minPrice: BigDecimal? = null,
    @Expose @SerializedName("completion") val completionDate: String? = null,
    @Expose val flats: Int? = null,
    @Expose @SerializedName("subway_name") val subwayName: String? = null,
    @Expose @SerializedName("subway_hex") val subwayColor: String? = null,
    @Expose @SerializedName("distance") val subwayDistance: String? = null
)
