/*
 * Request body for updating the user, in which every field is optional and defaults to null.
 */
package ru.bravilor.data.profiledata.userdata.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Date

data class UserRequest(
    @Expose
    var phone: String? = null,
    @Expose
    val email: String? = null,
    @Expose
    val surname: String? = null,
    @Expose
    val name: String? = null,
    @Expose
    val patronymic: String? = null,
    @Expose
    val birthday: Date? = null,
    @Expose
    @SerializedName("notify_sms")
    val notifySms: Boolean? = null,
    @Expose
    @SerializedName("notify_email")
    val notifyEmail: Boolean? = null,
    @Expose
    @SerializedName("notify_lkmsg")
    val notifyLkmsg: Boolean? = null
)
