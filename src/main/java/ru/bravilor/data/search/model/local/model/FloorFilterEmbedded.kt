/*
 * Gson-serialized floor filter with a title, selectable title-and-number variants and the chosen
 * numbers.
 */
package ru.bravilor.data.search.model.local.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FloorFilterEmbedded(
    @SerializedName("type")
    val type: List<FilterTypeEmbedded>?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("variants")
    var variants: List<FloorVariantEmbedded>?,
    @SerializedName("value")
    var value: List<Int>?,
) {

    /**
     * This nested variant allows null fields, unlike the top-level FloorVariantEmbedded.
     */
    @Keep
    data class FloorVariantEmbedded(
        @SerializedName("title")
        val title: String?,
        @SerializedName("value")
        val value: Int?
    )
}
