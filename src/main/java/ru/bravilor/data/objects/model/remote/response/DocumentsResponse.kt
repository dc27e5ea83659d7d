/*
 * Payload of getFiles, holding the name from the JSON key object, an address and the file list.
 */
package ru.bravilor.data.objects.model.remote.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DocumentsResponse(
    @Expose
    @SerializedName("object")
    val userObject: String? = null,
    val address: String? = null,
    @Expose
    val files: List<Document>? = null,
)
