/*
 * One category tab: its label, its promotion count as text, and whether it is selected.
 */
package ru.bravilor.presentation.profile.discounts.model

data class PromoCategory(
    val title: String,
    val count: String,
    val isSelected: Boolean,
)
