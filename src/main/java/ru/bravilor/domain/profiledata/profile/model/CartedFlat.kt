/*
 * Holds one carted flat with only non-null fields and BigDecimal prices.
 */
package ru.bravilor.domain.profiledata.profile.model

import java.math.BigDecimal

/**
 * CartedFlatsDomainMapperImpl fills each field, putting a default in place of any missing DTO
 * value.
 */
data class CartedFlat(
    val id: Int,
    val image: String,
    val title: String,
    val address: String,
    val roomTitleShort: String,
    val number: String,
    val area: Double,
    val completion: String,
    val price: BigDecimal,
    val basePrice: BigDecimal,
    val canReserve: Boolean
)
