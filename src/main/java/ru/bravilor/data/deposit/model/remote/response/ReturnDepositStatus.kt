package ru.bravilor.data.deposit.model.remote.response

import b6.a_2

/**
 * Deposit return status from the server; both fields are nullable and default to null.
 */
data class ReturnDepositStatus(
    @a_2
    val mode: Int? = null,
    @a_2
    val status: Boolean? = null,
)
