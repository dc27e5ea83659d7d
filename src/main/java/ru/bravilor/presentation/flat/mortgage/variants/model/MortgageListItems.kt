/*
 * Defines the kinds of rows the mortgage variants list can show. Input rows carry a display text
 * and a raw integer, and variant rows carry formatted texts beside their numbers. Space and Loader
 * are rows with no data.
 */
package ru.bravilor.presentation.flat.mortgage.variants.model

sealed class MortgageListItems {
    /**
     * The type tells the row whether it holds the down payment or the period.
     */
    data class InputItem(
        val type: InputType,
        val hint: String,
        val valueText: String,
        val value: Int
    ) : MortgageListItems() {
        enum class InputType {
            FIRST_PAY,
            TERMS
        }
    }

    data class MortgageVariantItem(
        val title: String,
        val description: String,
        val termsText: String,
        val terms: Int,
        val rateText: String,
        val rate: Double,
        val fullPrice: String,
        val monthlyPrice: String,
        val isSelected: Boolean,
        val isActive: Boolean,
        val blockedText: String
    ) : MortgageListItems()

    /**
     * The mapper adds this as the final row of the list.
     */
    object Space : MortgageListItems()
    object Loader : MortgageListItems()
}
