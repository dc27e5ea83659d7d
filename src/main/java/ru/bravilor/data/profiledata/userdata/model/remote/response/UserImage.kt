/*
 * Response model carrying one optional image string, null when absent.
 */
package ru.bravilor.data.profiledata.userdata.model.remote.response

import com.google.gson.annotations.Expose

data class UserImage(
    @field:Expose
    val image: String? = null
)
