/*
 * Holds a message and a token, read from JSON keys with the same names.
 */
package ru.bravilor.data.profiledata.userdata.model.remote.response

import com.google.gson.annotations.Expose

data class SOPDCodeResponse(
    @Expose val message: String? = null,
    @Expose val token: String? = null
)
