/*
 * Immutable value type for one story, holding its identifiers, text, image fields, an ordered list
 * of StoryImage entries, button settings and display flags.
 */
package ru.bravilor.domain.stories.model

/**
 * As a data class, equals and hashCode compare all 22 properties, including the images list.
 */
data class Story(
    val id: Int,
    val objectId: Int,
    val objectGuid: String,
    val header: String,
    val image: String,
    val imagePreview: String,
    val sort: Int,
    val url: String,
    val images: List<StoryImage>,
    val title: String,
    val link: String,
    val hideActionButton: Boolean,
    val actionButtonLabel: String,
    val hideShareButton: Boolean,
    val hideMessageButton: Boolean,
    val showOnFirstVisit: Boolean,
    val showLogged: Boolean,
    val showGuest: Boolean,
    val colorBtn: String,
    val colorBtnText: String,
    val colorUp: String,
    val colorBottom: String,
)
