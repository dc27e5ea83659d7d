/*
 * Holds one certificate ready for display, with expireDate as finished text.
 */
package ru.bravilor.presentation.profile.discounts.model

data class ActiveDiscountCertificate(
    val id: Int,
    val name: String,
    val url: String,
    val expireDate: String,
)
