/*
 * Display state for one attachment row, defaulting to not loaded and not deletable.
 */
package ru.bravilor.presentation.base.compose.elements.attachments

data class AttachmentUi(
    val title: String,
    val subtitle: String? = null,
    val isLoaded: Boolean = false,
    val canDelete: Boolean = false,
)
