/*
 * Immutable search-result item whose nested Distance holds its time and type as strings, plus an
 * enum that picks one of two icon kinds.
 */
package ru.bravilor.domain.search.model

data class BuildingSearch(
    val id: Int,
    val image: String,
    val title: String,
    val min: Long,
    val completion: String,
    val flats: Int,
    val subwayName: String,
    val subwayHex: String,
    val distance: Distance
) {
    data class Distance(
        val time: String,
        val type: String,
        val icon: DistanceIconType
    ) {
        /**
         * A when over this enum is exhaustive once it covers just CAR and FOOT.
         */
        enum class DistanceIconType {
            CAR,
            FOOT
        }
    }
}
