/*
 * Builds the list rows from a documents response: first one header, then one document row for each
 * file that has a link, in response order. Text comes from the delegated resources provider, and
 * null response fields become empty strings.
 */
package ru.bravilor.presentation.documents.model

import ru.bravilor.R
import ru.bravilor.data.objects.model.remote.response.DocumentsResponse
import ru.bravilor.presentation.base.ResourcesProvider

class DocumentsItemMapperImpl(
    resourcesProvider: ResourcesProvider
) : DocumentsItemMapper, ResourcesProvider by resourcesProvider {

    override fun map(response: DocumentsResponse): List<DocumentListItems> {
        return buildList {
            add(
                DocumentListItems.DocumentTitleItem(
                    title = response.userObject.orEmpty(),
                    address = response.address.orEmpty()
                )
            )

            // A null files list yields only the header, so the result always holds at least one
            // item.
            response.files?.forEach { item ->
                // Documents without a file link are skipped
                if (item.file.isNullOrEmpty()) return@forEach
                val effectiveTill = item.shelfLife
                // A null or empty shelf life gives the document_never string. Any other value is
                // passed unchanged as the format argument of document_effective_tile.
                val subtitle = if (effectiveTill.isNullOrEmpty()) {
                    getString(R.string.document_never)
                } else {
                    getString(R.string.document_effective_tile, effectiveTill)
                }
                add(
                    DocumentListItems.DocumentItem(
                        title = item.name.orEmpty(),
                        subtitle = subtitle,
                        url = item.file.orEmpty()
                    )
                )
            }
        }
    }
}
