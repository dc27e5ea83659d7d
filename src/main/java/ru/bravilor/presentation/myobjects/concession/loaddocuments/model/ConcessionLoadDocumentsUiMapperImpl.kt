/*
 * Turns each concession document into a UI row whose attachment slot starts empty. The header is
 * the document's name, the comment is copied unchanged, and the id is turned into a string. The
 * attachment comes from getClearAttachment, which reads both of its captions from the resources
 * provider.
 */
package ru.bravilor.presentation.myobjects.concession.loaddocuments.model

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ru.bravilor.R
import ru.bravilor.domain.concession.model.ConcessionDocument
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.attachments.AttachmentUi

class ConcessionLoadDocumentsUiMapperImpl(
    private val resourcesProvider: ResourcesProvider
): ConcessionLoadDocumentsUiMapper {

    /**
     * Rows keep the input order and count, so an empty list gives an empty result. Each row gets
     * its own placeholder, and url stays at its null default.
     */
    override fun map(documents: List<ConcessionDocument>): ImmutableList<DocumentUi> = documents.map { document ->
        DocumentUi(
            id = document.id.toString(),
            header = document.name,
            comment = document.comment,
            attachmentUi = getClearAttachment()
        )
    }.toImmutableList()

    /**
     * Builds a fresh placeholder on every call; the subtitle holds the "click to attach" prompt
     * text, and both flags start false.
     */
    override fun getClearAttachment(): AttachmentUi = AttachmentUi(
        title = resourcesProvider.getString(R.string.document_nothing_attached),
        subtitle = resourcesProvider.getString(R.string.document_click_to_attach_file),
        isLoaded = false,
        canDelete = false
    )
}
