package ru.bravilor.data.flat.noncommercial.model.remote.response

import b6.a_2
import b6.c_2
import java.math.BigDecimal

/**
 * id, image and price have no defaults, unlike the rest, so constructing this in code must pass
 * them, even as null; title reads from rooms_title_short, inFav from in_cart.
 */
data class ViewedFlatResponse(
    @a_2
    val id: Int?,
    @a_2
    val image: String?,
    @a_2
    val price: BigDecimal?,
    @a_2
    @c_2("rooms_title_short")
    val title: String? = null,
    @a_2
    val number: String? = null,
    @a_2
    val area: Double? = null,
    @a_2
    @c_2("area_live")
    val areaLive: Double? = null,
    @a_2
    val floor: Int? = null,
    @a_2
    val floors: Int? = null,
    @a_2
    @c_2("date_complete")
    val completionDate: String? = null,
    @a_2
    @c_2("in_cart")
    val inFav: Boolean? = null,
    @a_2
    val tags: List<String>? = null
)
