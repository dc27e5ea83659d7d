package ru.bravilor.data.deposit.model.remote.response

import b6.a_2

/**
 * Response model for a deposit statement document; every field may be absent and defaults to null.
 */
data class DepositStatementDocument(
    @a_2
    val type: Int? = null,
    @a_2
    val title: String? = null,
    @a_2
    val content: String? = null,
)
