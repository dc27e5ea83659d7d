/*
 * Gson body for reserveFlat. Both fields are non-null, so flat_id and electronic are always set.
 */
package ru.bravilor.data.flat.noncommercial.model.remote.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReserveFlatRequest(
    // id квартиры
    @Expose
    @SerializedName("flat_id")
    val flatId: Int,

    // электронная сделка
    @Expose
    @SerializedName("electronic")
    val electronic: Boolean
)
