/*
 * Bathroom option pairing a display title with a value, both declared non-null.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class BathroomVariantEmbedded(
    @SerializedName("title") val title: String,
    @SerializedName("value") val value: String
)
