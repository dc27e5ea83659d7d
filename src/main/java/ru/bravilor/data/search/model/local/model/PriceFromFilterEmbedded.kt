package ru.bravilor.data.search.model.local.model

import b6.c_2

/**
 * Price uses Long, since prices may exceed the Int range.
 */
data class PriceFromFilterEmbedded(
    @c_2("type")
    val type: List<FilterTypeEmbedded>?,
    @c_2("title")
    val title: String?,
    @c_2("min")
    val min: Long?,
    @c_2("value")
    val value: Long?
)
