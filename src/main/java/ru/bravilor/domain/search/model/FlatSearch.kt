/*
 * Holds one flat from a search result as an immutable value with price, areas, floor, cart flag
 * and tags.
 */
package ru.bravilor.domain.search.model

data class FlatSearch(
    val id: Long,
    val image: String,
    val price: Long,
    val title: String,
    val number: String,
    val area: Float,
    val areaLive: Float,
    val floor: Int,
    val floors: Int,
    val dateComplete: String,
    val inCart: Boolean,
    val tags: List<String>
)
