/*
 * Carries the confirmation code checked when acceptance of the conditions is verified.
 */
package ru.bravilor.data.profiledata.userdata.model.remote.request

import com.google.gson.annotations.Expose

data class SOPDSendCodeRequest(
    @Expose
    val code: String
)
