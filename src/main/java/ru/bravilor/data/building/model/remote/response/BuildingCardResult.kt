/*
 * Wraps the building that the commercial card endpoint returns, which Gson reads from the "object"
 * key of the result.
 */
package ru.bravilor.data.building.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import ru.bravilor.data.oldapi.response.Building

data class BuildingCardResult(
    @SerializedName("object")
    @Expose
    val building: Building
)
