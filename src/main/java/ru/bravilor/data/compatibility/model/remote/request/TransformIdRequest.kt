/*
 * Request body for ID transformation; all three fields are nullable and have no defaults, and
 * isIkId is sent under the key ik.
 */
package ru.bravilor.data.compatibility.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TransformIdRequest(
    @Expose
    @SerializedName("flat_id")
    val flatId: Int?,
    @Expose
    @SerializedName("object_id")
    val objectId: Int?,
    @Expose
    @SerializedName("ik")
    val isIkId: Boolean?
)
