package ru.bravilor.data.flat.noncommercial.model.remote.response

import b6.a_2

/**
 * All fields nullable with null defaults.
 */
data class ObjectDecoration(
    @a_2
    val id: Int? = null,
    @a_2
    val name: String? = null,
    @a_2
    val image: String? = null
)
