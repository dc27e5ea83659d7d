/*
 * Gson model for a deposit statement document: nullable numeric type, title and content.
 */
package ru.bravilor.data.deposit.model.remote.response

import com.google.gson.annotations.Expose

data class DepositStatementDocument(
    @Expose
    val type: Int? = null,
    @Expose
    val title: String? = null,
    @Expose
    val content: String? = null,
)
