/*
 * Models the privileges page payload, which holds a card, texts, image URLs, a banner link and the
 * list of Status entries; SerializedName maps the snake_case JSON keys onto these fields.
 */
package ru.bravilor.data.cabinet.pirivileges.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * bannerUrl alone has no default value, so Kotlin code that builds this class must pass it
 * explicitly.
 */
data class PrivilegesResponse(
    @Expose val card: Card? = null,
    @Expose val title: String? = null,
    @Expose val description: String? = null,
    @SerializedName("main_image")
    @Expose
    val mainImageUrl: String? = null,
    @SerializedName("banner_title")
    @Expose
    val bannerTitle: String? = null,
    @SerializedName("banner_image")
    @Expose
    val bannerImageUrl: String? = null,
    @SerializedName("banner_url")
    @Expose
    val bannerUrl: String?,
    @Expose val statuses: List<Status>? = null
)
