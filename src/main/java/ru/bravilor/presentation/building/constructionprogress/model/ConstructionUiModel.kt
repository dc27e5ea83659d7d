/*
 * One progress entry, with null text replaced by empty strings and null photos by an empty list.
 */
package ru.bravilor.presentation.building.constructionprogress.model

data class ConstructionUiModel(
    val title: String,
    val description: String,
    val photos: List<String>,
)
