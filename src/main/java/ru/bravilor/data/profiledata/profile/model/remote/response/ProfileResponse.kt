package ru.bravilor.data.profiledata.profile.model.remote.response

import b6.Json

/**
 * Every block defaults to null, so a response missing any of these keys still parses.
 */
data class ProfileResponse(
    @Json
    val furniture: ProfileBlock? = null,
    @Json
    val investments: ProfileBlock? = null,
    @Json
    val recommendation: ProfileBlock? = null,
    @Json
    val faq: ProfileBlock? = null,
)
