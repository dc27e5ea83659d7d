/*
 * Describes one decoration option by id and name, with an image URL.
 */
package ru.bravilor.presentation.flat.card.model

data class DecorationUi(
    val id: Int,
    val name: String,
    val imageUrl: String
)
