/*
 * Floor variant stored through Gson with a non-null title and integer value.
 */
package ru.bravilor.data.search.model.local.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FloorVariantEmbedded(
    @SerializedName("title")
    val title: String,
    @SerializedName("value")
    val value: Int
)
