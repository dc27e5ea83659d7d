/*
 * Describes one story record read from JSON with Gson. Each property is bound to its snake_case
 * JSON key by @SerializedName. The nested images array is parsed into StoryImageDto items.
 */
package ru.bravilor.data.stories.model.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin emits a no-argument constructor. Gson
 * can build the object through it, and any key missing from the JSON stays null. Flags such as
 * hideActionButton are Boolean?, so callers must also handle null, not just true or false.
 */
data class StoryDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("object_id") val objectId: Int? = null,
    @SerializedName("object_guid") val objectGuid: String? = null,
    @SerializedName("header") val header: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("image_preview") val imagePreview: String? = null,
    @SerializedName("sort") val sort: Int? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("images") val images: ArrayList<StoryImageDto>? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("hide_action_button") val hideActionButton: Boolean? = null,
    @SerializedName("action_button_label") val actionButtonLabel: String? = null,
    @SerializedName("hide_share_button") val hideShareButton: Boolean? = null,
    @SerializedName("hide_message_button") val hideMessageButton: Boolean? = null,
    @SerializedName("show_on_first_visit") val showOnFirstVisit: Boolean? = null,
    @SerializedName("show_logged") val showLogged: Boolean? = null,
    @SerializedName("show_guest") val showGuest: Boolean? = null,
    @SerializedName("color_btn") val colorBtn: String? = null,
    @SerializedName("color_btn_text") val colorBtnText: String? = null,
    @SerializedName("color_up") val colorUp: String? = null,
    @SerializedName("color_bottom") val colorBottom: String? = null
)
