/*
 * Request body for getFiles. Gson writes the ids under flat_id and deposit_id, and deposit_id may
 * be null.
 */
package ru.bravilor.data.objects.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DocumentsRequest(
    @Expose
    @SerializedName("flat_id")
    val flatId: Int,
    @Expose
    @SerializedName("deposit_id")
    val depositId: Int?,
)
