package ru.bravilor.data.flat.noncommercial.model.remote.response

import b6.a_2
import b6.c_2

/**
 * minRate stays a String, unlike the Double rate in MortgageTerm.
 */
data class ObjectBank(
    @a_2
    val id: Int? = null,
    @a_2
    val name: String? = null,
    @a_2
    val image: String? = null,
    @a_2
    @c_2("min_rate")
    val minRate: String? = null
)
