/*
 * JSON body carrying a deposit id under the key deposit_id.
 */
package ru.bravilor.data.banner.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ParkingBannerRequest(
    @Expose
    @SerializedName("deposit_id")
    val depositId: Int,
)
