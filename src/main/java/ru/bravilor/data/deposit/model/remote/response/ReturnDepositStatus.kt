/*
 * Gson model for a deposit return status: numeric mode and flag.
 */
package ru.bravilor.data.deposit.model.remote.response

import com.google.gson.annotations.Expose

data class ReturnDepositStatus(
    @Expose
    val mode: Int? = null,
    @Expose
    val status: Boolean? = null,
)
