/*
 * Carries a required email and surname, sent under their own names.
 */
package ru.bravilor.data.profiledata.userdata.model.remote.response

import com.google.gson.annotations.Expose

data class SecondAuthRequest(
    @Expose val email: String,
    @Expose val surname: String
)
