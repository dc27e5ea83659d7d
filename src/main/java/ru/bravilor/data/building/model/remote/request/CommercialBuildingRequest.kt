/*
 * Request body for both commercial endpoints; Gson writes the id under the key "object_id".
 */
package ru.bravilor.data.building.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommercialBuildingRequest(
    @SerializedName("object_id")
    @Expose val id: String?,
)
