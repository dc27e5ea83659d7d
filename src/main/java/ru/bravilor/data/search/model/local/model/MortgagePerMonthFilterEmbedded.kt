package ru.bravilor.data.search.model.local.model

import b6.c_2

/**
 * Monthly mortgage filter bounded by max, unlike the first-payment filter's min.
 */
data class MortgagePerMonthFilterEmbedded(
    @c_2("type")
    val type: List<FilterTypeEmbedded>?,
    @c_2("title")
    val title: String?,
    @c_2("max")
    val max: Int?,
    @c_2("value")
    val value: Int?
)
