/*
 * Request body for a call-back request; both fields are required and are sent under the keys name
 * and phone.
 */
package ru.bravilor.data.calls.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RequestCallRequest(
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("phone")
    val phone: String
)
