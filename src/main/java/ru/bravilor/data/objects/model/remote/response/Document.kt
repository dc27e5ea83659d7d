/*
 * One file entry in a documents response. All four fields are optional strings, and date_download
 * and shelf_life are mapped from snake_case JSON keys.
 */
package ru.bravilor.data.objects.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Document(
    @Expose
    val name: String? = null,
    @Expose
    @SerializedName("date_download")
    val dateDownload: String? = null,
    @Expose
    @SerializedName("shelf_life")
    val shelfLife: String? = null,
    @Expose
    val file: String? = null,
)
