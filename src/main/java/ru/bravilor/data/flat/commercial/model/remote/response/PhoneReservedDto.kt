/*
 * Response model for a phone reservation, made of a title, a text and a phone number. Each field
 * is null when it is missing from the JSON.
 */
package ru.bravilor.data.flat.commercial.model.remote.response

import com.google.gson.annotations.SerializedName

data class PhoneReservedDto(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
)
