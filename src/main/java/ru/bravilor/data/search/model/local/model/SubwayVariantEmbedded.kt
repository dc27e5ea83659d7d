/*
 * A subway option as a title and a value; unlike RoomsVariantEmbedded, both fields are non-null.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class SubwayVariantEmbedded(
    @SerializedName("title")
    val title: String,
    @SerializedName("value")
    val value: String
)
