/*
 * Body for returnDepositAcceptCode; JSON keys are id, code and type.
 */
package ru.bravilor.data.deposit.model.remote.request

import com.google.gson.annotations.Expose

data class ReturnDepositCodeAcceptRequest(
    @Expose
    val id: Int,
    @Expose
    val code: String,
    @Expose
    val type: Int
)
