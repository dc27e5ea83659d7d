/*
 * Request body for registerCode: the entered code plus a mode number, 1 for new and 2 for update.
 */
package ru.bravilor.data.registration.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RegistrationCodeRequest(
    @field:SerializedName("code") @field:Expose
    val code: String,
    @field:SerializedName("mode") @field:Expose
    val mode: Int = MODE_NEW,
) {
    companion object {
        const val MODE_NEW = 1
        const val MODE_UPDATE = 2
    }
}
