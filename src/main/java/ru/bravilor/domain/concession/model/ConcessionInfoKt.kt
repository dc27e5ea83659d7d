/*
 * Converts the Gson-backed ConcessionInfo into ConcessionFlatParams.ConcessionInfo, copying can,
 * message and links unchanged and turning a null price into BigDecimal.ZERO.
 */
@file:JvmName("ConcessionInfoKt")

package ru.bravilor.domain.concession.model

import java.math.BigDecimal

fun ConcessionInfo.mapToDomain() = ConcessionFlatParams.ConcessionInfo(
    can = can,
    status = status?.let {
        // A null status stays null; the when covers every constant, so adding a Status value
        // without a counterpart stops compilation.
        when (it) {
            ConcessionInfo.Status.WAIT -> {
                ConcessionFlatParams.ConcessionInfo.Status.WAIT
            }
            ConcessionInfo.Status.ACTION -> {
                ConcessionFlatParams.ConcessionInfo.Status.ACTION
            }
            ConcessionInfo.Status.SIGN -> {
                ConcessionFlatParams.ConcessionInfo.Status.SIGN
            }
            ConcessionInfo.Status.COMPLETE -> {
                ConcessionFlatParams.ConcessionInfo.Status.COMPLETE
            }
        }
    },
    message = message,
    linkCian = linkCian,
    linkAvito = linkAvito,
    price = price ?: BigDecimal.ZERO
)
