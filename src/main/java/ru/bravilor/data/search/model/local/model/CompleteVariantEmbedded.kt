/*
 * Standalone title and string value pair mapped by Gson, declared non-null.
 */
package ru.bravilor.data.search.model.local.model

import com.google.gson.annotations.SerializedName

data class CompleteVariantEmbedded(
    @SerializedName("title")
    val title: String,
    @SerializedName("value")
    val value: String
)
