/*
 * Wraps one page of flat results with the total count and paging numbers.
 */
package ru.bravilor.domain.search.model

data class FlatsSearch(
    val total: Int,
    val perPage: Int,
    val currentPage: Int,
    val totalPage: Int,
    val data: List<FlatSearch>
)
