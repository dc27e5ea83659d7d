/*
 * Holds one document row for the load-documents screen: its text fields, an optional link that
 * defaults to null, and its attachment state.
 */
package ru.bravilor.presentation.myobjects.concession.loaddocuments.model

import ru.bravilor.presentation.base.compose.elements.attachments.AttachmentUi

data class DocumentUi(
    val id: String,
    val header: String,
    val comment: String,
    val url: String? = null,
    val attachmentUi: AttachmentUi
)
