/*
 * Body for sendDocuments: an id, a list of url and type file entries, and a reason that may be
 * null.
 */
package ru.bravilor.data.deposit.model.remote.request

import com.google.gson.annotations.Expose

data class ReturnDepositSendDocumentsRequest(
    @Expose
    val id: Int,
    @Expose
    val files: List<DocumentFile>,
    @Expose
    val reason: String?
) {
    /**
     * Each entry pairs a file url with its integer type.
     */
    data class DocumentFile(
        @Expose
        val url: String,
        @Expose
        val type: Int
    )
}
