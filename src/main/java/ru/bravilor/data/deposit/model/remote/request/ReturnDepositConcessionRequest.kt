/*
 * Body for sendReturnConcession; it serializes to JSON with a single id key.
 */
package ru.bravilor.data.deposit.model.remote.request

import com.google.gson.annotations.Expose

data class ReturnDepositConcessionRequest(
    @Expose
    val id: Int
)
