/*
 * Holds four optional profile sections from a response; any section the server leaves out stays
 * null.
 */
package ru.bravilor.data.profiledata.profile.model.remote.response

import com.google.gson.annotations.Expose

data class ProfileResponse(
    @Expose
    val furniture: ProfileBlock? = null,
    @Expose
    val investments: ProfileBlock? = null,
    @Expose
    val recommendation: ProfileBlock? = null,
    @Expose
    val faq: ProfileBlock? = null,
)
