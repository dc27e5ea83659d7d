/*
 * Holds the icon, an optional tint color and the text for one subway or distance line.
 */
package ru.bravilor.presentation.flat.card.model

data class SubwayInfoItem(
    val iconId: Int,
    val iconColor: Int?,
    val text: String
)
