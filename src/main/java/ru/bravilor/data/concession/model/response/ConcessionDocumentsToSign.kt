/*
 * Wraps the docs array of the sign endpoint. docs stays null when the key is absent.
 */
package ru.bravilor.data.concession.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConcessionDocumentsToSign(
    @Expose
    @SerializedName(value = "docs")
    val docs: List<ConcessionDocToSign>? = null
)
