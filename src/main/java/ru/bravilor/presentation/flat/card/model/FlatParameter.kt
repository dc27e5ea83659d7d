/*
 * Pairs a parameter title with its value, both kept as plain strings.
 */
package ru.bravilor.presentation.flat.card.model

data class FlatParameter(
    val title: String,
    val value: String
)
