/*
 * One page of results: the total, page size and page number alongside the BuildingSearch items.
 */
package ru.bravilor.domain.search.model

data class BuildingsSearch(
    val total: Int,
    val perPage: Int,
    val currentPage: Int,
    val data: List<BuildingSearch>
)
