/*
 * Immutable data for one status card: texts, an optional Int image and a list of description
 * items.
 */
package ru.bravilor.presentation.profile.loyalty.privileges.model

data class StatusInfoCard(
    val status: String,
    val statusName: String,
    val statusImage: Int?,
    val description: String,
    val descriptionList: List<DescriptionItem>,
    val info: String,
)
