/*
 * Response carrying the transformed flat and object IDs; each one stays null when the server
 * leaves it out.
 */
package ru.bravilor.data.compatibility.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TransformIdResponse(
    @Expose
    @SerializedName("flat_id")
    val flatId: Int? = null,
    @Expose
    @SerializedName("object_id")
    val objectId: Int? = null
)
