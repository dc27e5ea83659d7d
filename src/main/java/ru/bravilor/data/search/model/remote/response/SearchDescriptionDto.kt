package ru.bravilor.data.search.model.remote.response

import b6.c_2

/**
 * Only subtitle is mapped; other keys in the response are not read into this class.
 */
data class SearchDescriptionDto(
    @c_2("subtitle")
    val subtitle: String? = null
)
