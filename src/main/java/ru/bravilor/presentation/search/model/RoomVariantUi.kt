/*
 * Holds one room option's label, its value and whether it is selected.
 */
package ru.bravilor.presentation.search.model

data class RoomVariantUi(
    val title: String,
    val value: String,
    val isSelected: Boolean,
)
