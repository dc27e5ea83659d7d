/*
 * Immutable UI state for the privileges page: an optional card, texts, optional image strings and
 * status cards.
 */
package ru.bravilor.presentation.profile.loyalty.privileges.model

data class PrivilegesPageUiModel(
    val card: CardUiModel?,
    val header: String,
    val description: String,
    val mainImage: String?,
    val statusCards: List<StatusInfoCard>,
    val bannerTitle: String,
    val bannerImage: String?,
)
