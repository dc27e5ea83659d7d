/*
 * Gson model of one search banner: an id, two lists of object ids, header texts, image strings and
 * a sort number.
 */
package ru.bravilor.data.stories.model.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "object_ids" fills oldObjectIds and "external_object_ids" fills objectIds, so
 * renaming a property does not change which key it reads.
 */
data class SearchBannerDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("object_ids") val oldObjectIds: List<String>? = null,
    @SerializedName("external_object_ids") val objectIds: List<String>? = null,
    @SerializedName("header") val header: String? = null,
    @SerializedName("subheader") val subheader: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("image_preview") val imagePreview: String? = null,
    @SerializedName("sort") val sort: Int? = null
)
