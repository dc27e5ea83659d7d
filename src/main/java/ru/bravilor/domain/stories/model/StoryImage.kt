/*
 * Immutable value type for one entry in a Story's images list.
 */
package ru.bravilor.domain.stories.model

data class StoryImage(
    val id: Int,
    val header: String,
    val image: String,
    val imagePreview: String,
    val sort: Int,
)
