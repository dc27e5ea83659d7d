/*
 * One document the user must sign. Every field defaults to null, so any key missing from the JSON
 * simply leaves that field null.
 */
package ru.bravilor.data.concession.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConcessionDocToSign(
    @Expose
    @SerializedName(value = "id")
    val id: Int? = null,
    @Expose
    @SerializedName(value = "name")
    val name: String? = null,
    @Expose
    @SerializedName(value = "url")
    val url: String? = null
)
