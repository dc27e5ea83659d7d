/*
 * Holds one bank's mortgage offer; the rate is kept as text, not a number.
 */
package ru.bravilor.presentation.flat.card.model

data class BankMortgageItem(
    val id: Int,
    val name: String,
    val image: String,
    val rate: String
)
