/*
 * Carries one viewed flat from JSON: its price as a BigDecimal, which keeps the exact decimal, its
 * areas, floors, completion date and tags, and the in_cart key read into inFav.
 */
package ru.bravilor.data.flat.noncommercial.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * id, image and price have no defaults, so Kotlin callers must pass them, even as null.
 */
data class ViewedFlatResponse(
    @Expose
    val id: Int?,
    @Expose
    val image: String?,
    @Expose
    val price: BigDecimal?,
    @Expose
    @SerializedName("rooms_title_short")
    val title: String? = null,
    @Expose
    val number: String? = null,
    @Expose
    val area: Double? = null,
    @Expose
    @SerializedName("area_live")
    val areaLive: Double? = null,
    @Expose
    val floor: Int? = null,
    @Expose
    val floors: Int? = null,
    @Expose
    @SerializedName("date_complete")
    val completionDate: String? = null,
    @Expose
    @SerializedName("in_cart")
    val inFav: Boolean? = null,
    @Expose
    val tags: List<String>? = null
)
