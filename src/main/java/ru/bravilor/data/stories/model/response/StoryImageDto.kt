/*
 * One entry of a story's images array. Every field is nullable and stays null when its JSON key is
 * missing.
 */
package ru.bravilor.data.stories.model.response

import com.google.gson.annotations.SerializedName

data class StoryImageDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("header") val header: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("image_preview") val imagePreview: String? = null,
    @SerializedName("sort") val sort: Int? = null
)
