package ru.bravilor.data.profiledata.userdata.model.remote.request

import b6.Json

/**
 * Carries only the confirmation code the user enters to verify acceptance of the conditions.
 */
data class SOPDSendCodeRequest(
    @Json
    val code: String
)
