/*
 * Picks the completion block of the filters that matches the search type and maps each of its
 * variants to an item titled with that variant's own title. Null filters, a null block or null
 * variants all give an empty list.
 */
package ru.bravilor.presentation.search.dialog.completion.model

import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.model.SearchFilters

class CompletionVariantMapperImpl: CompletionVariantMapper {

    override fun mapToVariants(
        filters: SearchFilters?,
        type: CurrentSearchType
    ): List<CompletionVariantItem> {
        val complete = when(type){
            CurrentSearchType.FLATS -> filters?.flats?.complete
            CurrentSearchType.COMMERCIAL -> filters?.commercials?.complete
            // Pantry and parking types read the completion variants of the flats filters, just as
            // flats do.
            CurrentSearchType.PANTRY -> filters?.flats?.complete
            CurrentSearchType.PARKING -> filters?.flats?.complete
        }

        return complete?.variants?.map {
            CompletionVariantItem(
                title = it.title,
                variant = it
            )
        }
            ?: listOf()
    }
}
