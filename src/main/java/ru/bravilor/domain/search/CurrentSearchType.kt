/*
 * Which of four property kinds the current search targets.
 */
package ru.bravilor.domain.search

enum class CurrentSearchType {
    FLATS,
    COMMERCIAL,
    PARKING,
    PANTRY
}
