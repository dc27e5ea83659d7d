/*
 * Gson request model whose only field is serialized under the JSON key "flat_id".
 */
package ru.bravilor.data.flat.commercial.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommercialFlatRequest(
    @SerializedName("flat_id")
    @Expose
    val id: String
)
