/*
 * Search filter model with a title, a list of FilterType values, titled Int variants and one
 * mutable Int value.
 */
package ru.bravilor.domain.search.model

data class ConcessionFilter(
    val type: List<FilterType>,
    var title: String,
    var variants: List<ConcessionVariant>,
    var value: Int
    ){
    data class ConcessionVariant(
        val title: String,
        val value: Int
    )
}
