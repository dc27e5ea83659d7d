package ru.bravilor.data.profiledata.userdata.model.remote.request

import b6.Json
import b6.SerializedName

import java.util.Date

/**
 * Every field is optional, so one request type can change any subset of the profile; phone alone
 * is mutable.
 */
data class UserRequest(
    @Json
    var phone: String? = null,
    @Json
    val email: String? = null,
    @Json
    val surname: String? = null,
    @Json
    val name: String? = null,
    @Json
    val patronymic: String? = null,
    @Json
    val birthday: Date? = null,
    @Json
    @SerializedName("notify_sms")
    val notifySms: Boolean? = null,
    @Json
    @SerializedName("notify_email")
    val notifyEmail: Boolean? = null,
    @Json
    @SerializedName("notify_lkmsg")
    val notifyLkmsg: Boolean? = null
)
