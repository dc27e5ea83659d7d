/*
 * Closed set of credit card states. Only the two result variants carry data, which arrives as
 * ready-made display strings plus a resend flag.
 */
package ru.bravilor.presentation.credit.model

sealed interface CreditStatusCard {
    data object FirstContact : CreditStatusCard

    data object InProgress : CreditStatusCard

    data class GoodResult(
        val date: String,
        val maxPrice: String,
        val maxTerm: String,
        val bankCount: String,
        val canSend: Boolean
    ) : CreditStatusCard

    data class BadResult(
        val date: String,
        val canSend: Boolean
        ) : CreditStatusCard
}
