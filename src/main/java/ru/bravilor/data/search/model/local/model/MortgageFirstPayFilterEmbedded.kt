package ru.bravilor.data.search.model.local.model

import b6.c_2

/**
 * Mortgage first-payment filter; every field is nullable, so a missing key leaves null.
 */
data class MortgageFirstPayFilterEmbedded(
    @c_2("type")
    val type: List<FilterTypeEmbedded>?,
    @c_2("title")
    val title: String?,
    @c_2("min")
    val min: Int?,
    @c_2("value")
    val value: Int?
)
