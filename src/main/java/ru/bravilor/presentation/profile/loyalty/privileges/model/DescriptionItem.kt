/*
 * Wraps one text line of a status's privileges list.
 */
package ru.bravilor.presentation.profile.loyalty.privileges.model

data class DescriptionItem(
    val text: String,
)
