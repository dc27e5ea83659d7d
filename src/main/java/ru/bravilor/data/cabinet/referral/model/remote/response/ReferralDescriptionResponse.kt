/*
 * Holds referral description content parsed from JSON: a banner, two titled sections with string
 * lists, a footnote and a recommend flag. Every field is nullable and defaults to null, so a key
 * absent from the response leaves its property null.
 */
package ru.bravilor.data.cabinet.referral.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The first section reads the unsuffixed keys title, description and list; canRecommend comes from
 * recommend_status.
 */
data class ReferralDescriptionResponse(
    @Expose
    @SerializedName(value = "banner_title")
    val bannerTitle: String? = null,
    @Expose
    @SerializedName(value = "banner_image")
    val bannerImage: String? = null,
    @Expose
    @SerializedName(value = "title")
    val title1: String? = null,
    @Expose
    @SerializedName(value = "description")
    val description1: String? = null,
    @Expose
    @SerializedName(value = "list")
    val list1: List<String>? = null,
    @Expose
    @SerializedName(value = "title_2")
    val title2: String? = null,
    @Expose
    @SerializedName(value = "list_2")
    val list2: List<String>? = null,
    @Expose
    val footnote: String? = null,
    @Expose
    @SerializedName(value = "recommend_status")
    val canRecommend: Boolean? = null
)
