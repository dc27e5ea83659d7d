/*
 * Describes a user profile read from JSON, with each field marked for Gson exposure so it is kept
 * even when unannotated fields are excluded.
 */
package ru.bravilor.data.profiledata.userdata.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * All fields are nullable with null defaults, so missing keys stay null; the three Date fields are
 * parsed with the Gson instance's date format, and snake_case keys map through SerializedName.
 */
data class UserData(
    @Expose val id: Int? = null,
    @Expose @SerializedName("prclient_id") val prclientId: Int? = null,
    @Expose @SerializedName("client_id") val clientId: Int? = null,
    @Expose val phone: String? = null,
    @Expose val email: String? = null,
    @Expose val nickname: String? = null,
    @Expose val surname: String? = null,
    @Expose val name: String? = null,
    @Expose val patronymic: String? = null,
    @Expose val birthday: Date? = null,
    @Expose @SerializedName("last_auth") val lastAuth: Date? = null,
    @Expose @SerializedName("created_at") val createdAt: Date? = null,
    @Expose val status: Int? = null,
    @Expose @SerializedName("notify_sms") val notifySms: Boolean? = null,
    @Expose @SerializedName("notify_email") val notifyEmail: Boolean? = null,
    @Expose @SerializedName("notify_lkmsg") val notifyLkmsg: Boolean? = null,
    @Expose val avatar: String? = null
)
