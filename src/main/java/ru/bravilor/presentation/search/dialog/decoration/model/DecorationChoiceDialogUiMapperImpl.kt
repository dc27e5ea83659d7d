/*
 * Builds dialog items from the decoration variants of the filter section chosen by search type.
 * Variants already present in the current values are marked as selected.
 */
package ru.bravilor.presentation.search.dialog.decoration.model

import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters

class DecorationChoiceDialogUiMapperImpl : DecorationChoiceDialogUiMapper {

    override fun mapToUi(
        filter: SearchFilters?,
        searchType: CurrentSearchType,
        current: FiltersValues,
    ): List<DecorationChoiceDialogItem> {
        // A missing current decoration list counts as empty, so nothing is marked selected.
        val selectedDecoration = current.decoration.orEmpty()

        val decorationVariants = when (searchType) {
            CurrentSearchType.FLATS -> {
                filter?.flats?.decoration?.variants
            }

            CurrentSearchType.COMMERCIAL -> {
                filter?.commercials?.decoration?.variants
            }

            CurrentSearchType.PARKING -> {
                filter?.flats?.decoration?.variants
            }

            CurrentSearchType.PANTRY -> {
                filter?.flats?.decoration?.variants
            }
        }

        // A null anywhere on the path to the variants gives an empty list. Otherwise items keep
        // the variants' order, and selection is decided by contains, which relies on the variant's
        // equals.
        return decorationVariants?.map {
            DecorationChoiceDialogItem(
                title = it.title,
                isSelected = selectedDecoration.contains(it),
                variantData = it,
            )
        }.orEmpty()
    }
}
