/*
 * Bank entry for an object, parsed by Gson; min_rate comes in as a String here, not a number.
 */
package ru.bravilor.data.flat.noncommercial.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ObjectBank(
    @Expose
    val id: Int? = null,
    @Expose
    val name: String? = null,
    @Expose
    val image: String? = null,
    @Expose
    @SerializedName("min_rate")
    val minRate: String? = null
)
