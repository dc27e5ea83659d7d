/*
 * Describes one privilege status from the page payload: its status code, the name read from the
 * status_name key, a list of strings, and short and full descriptions read from snake_case keys.
 */
package ru.bravilor.data.cabinet.pirivileges.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Status(
    @Expose val status: String? = null,
    @SerializedName("status_name")
    @Expose
    val name: String? = null,
    @Expose val list: List<String>? = null,
    @SerializedName("short_description")
    @Expose
    val shortDescription: String? = null,
    @SerializedName("full_description")
    @Expose
    val fullDescription: String? = null
)
