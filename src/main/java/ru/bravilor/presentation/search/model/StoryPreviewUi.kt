/*
 * Immutable data for one story preview: its numeric id, title text and image URL.
 */
package ru.bravilor.presentation.search.model

data class StoryPreviewUi(
    val id: Int,
    val title: String,
    val previewImageUrl: String,
)
