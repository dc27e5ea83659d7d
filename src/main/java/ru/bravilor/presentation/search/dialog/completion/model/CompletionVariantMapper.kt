/*
 * Turns optional search filters into completion list items for the chosen search type.
 */
package ru.bravilor.presentation.search.dialog.completion.model

import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.model.SearchFilters

interface CompletionVariantMapper {
    fun mapToVariants(filters: SearchFilters?, type: CurrentSearchType): List<CompletionVariantItem>
}
