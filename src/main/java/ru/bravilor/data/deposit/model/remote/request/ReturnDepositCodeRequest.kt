/*
 * Body for sendReturnDepositCode, carrying a deposit id and integer type.
 */
package ru.bravilor.data.deposit.model.remote.request

import com.google.gson.annotations.Expose

data class ReturnDepositCodeRequest(
    @Expose
    val id: Int,
    @Expose
    val type: Int
)
