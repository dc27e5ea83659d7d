/*
 * Converts a documents response into the flat row list the adapter shows.
 */
package ru.bravilor.presentation.documents.model

import ru.bravilor.data.objects.model.remote.response.DocumentsResponse

interface DocumentsItemMapper {
    fun map(response: DocumentsResponse): List<DocumentListItems>
}
