/*
 * Holds one title, text and link read by Gson, each null when absent.
 */
package ru.bravilor.data.profiledata.profile.model.remote.response

import com.google.gson.annotations.Expose

data class ProfileBlock(
    @Expose
    val title: String? = null,

    @Expose
    val text: String? = null,

    @Expose
    val link: String? = null
)
