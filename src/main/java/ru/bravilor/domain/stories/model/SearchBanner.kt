/*
 * Holds one search banner's texts, images, sort order and integer object ids.
 */
package ru.bravilor.domain.stories.model

data class SearchBanner(
    val id: Int,
    val objectIds: List<Int>,
    val header: String,
    val subheader: String,
    val image: String,
    val imagePreview: String,
    val sort: Int,
)
