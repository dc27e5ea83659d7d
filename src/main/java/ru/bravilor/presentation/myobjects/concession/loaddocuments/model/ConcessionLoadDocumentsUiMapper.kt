/*
 * Declares how concession documents become an immutable list of UI rows, and how an empty
 * attachment placeholder is produced for a row.
 */
package ru.bravilor.presentation.myobjects.concession.loaddocuments.model

import kotlinx.collections.immutable.ImmutableList
import ru.bravilor.domain.concession.model.ConcessionDocument
import ru.bravilor.presentation.base.compose.elements.attachments.AttachmentUi

interface ConcessionLoadDocumentsUiMapper {
    fun map(documents: List<ConcessionDocument>): ImmutableList<DocumentUi>
    fun getClearAttachment(): AttachmentUi
}
