/*
 * Builds one row per variant in filter.flats.unique.variants and marks a row selected when
 * current.unique contains an equal variant. If any link of that chain is null, the result is an
 * empty list.
 */
package ru.bravilor.presentation.search.dialog.unique.model

import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters

class UniqueChoiceDialogUiMapperImpl : UniqueChoiceDialogUiMapper {

    override fun mapToUi(
        filter: SearchFilters?,
        current: FiltersValues
    ): List<UniqueChoiceDialogItem> {
        val checkedItems = current.unique.orEmpty()
        filter?.flats?.unique?.variants?.map { item ->
            UniqueChoiceDialogItem(
                title = item.title,
                isSelected = checkedItems.contains(item),
                variantData = item,
            )
        }?.let { return it }
        return emptyList()
    }

}
