package ru.bravilor.data.flat.noncommercial.model.remote.request

import b6.Expose
import b6.SerializedName

/**
 * Both fields are non-null, so a reservation always names a flat and a deal type.
 */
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
