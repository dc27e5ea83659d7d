/*
 * Holds one payment option for the card; monthlyPay stays empty unless a value is passed.
 */
package ru.bravilor.presentation.flat.card.model

data class PaymentVariantItem(
    val type: Type,
    val text: String,
    val price: String,
    val isChecked: Boolean,
    val monthlyPay: String = ""
) {
    enum class Type {
        FULL, CREDIT
    }
}
