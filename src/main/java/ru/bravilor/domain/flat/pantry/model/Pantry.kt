/*
 * Holds a pantry as the domain layer sees it. Text, flags and lists are non-null, while price,
 * area and floor stay nullable.
 */
package ru.bravilor.domain.flat.pantry.model

import java.math.BigDecimal

data class Pantry(
    val id: Long,
    val slug: String,
    val images: List<String>,
    val price: BigDecimal?,
    val title: String,
    val titleShort: String,
    val area: Double?,
    val floor: Int?,
    val objectTitle: String,
    val inCart: Boolean,
    val canReserve: Boolean,
    val parameters: List<PantryParameters>
) {
    data class PantryParameters(
        val title: String,
        val value: String
    )
}
