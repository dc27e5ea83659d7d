/*
 * Screen state: one status card, filtered FAQ entries, first-contact flag.
 */
package ru.bravilor.presentation.credit.model

data class CreditPotentialUiModel(
    val statusCard: CreditStatusCard,
    val faqList: List<FaqItem>,
    val isFirst: Boolean
)
