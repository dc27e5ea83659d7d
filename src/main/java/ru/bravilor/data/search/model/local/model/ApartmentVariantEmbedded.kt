/*
 * Gson-mapped option pairing a title with an integer value; both fields are declared non-null.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class ApartmentVariantEmbedded(
    @SerializedName("title")

    val title: String,

    @SerializedName("value")

    val value: Int
)
