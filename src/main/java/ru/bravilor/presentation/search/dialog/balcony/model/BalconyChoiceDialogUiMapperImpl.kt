/*
 * Builds one balcony row per variant in the cached filters and marks a row selected when the
 * current balcony values contain that variant.
 */
package ru.bravilor.presentation.search.dialog.balcony.model

import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters

class BalconyChoiceDialogUiMapperImpl : BalconyChoiceDialogUiMapper {

    override fun mapToUi(filter: SearchFilters?, current: FiltersValues): List<BalconyChoiceDialogItem> {
        val currentValues = current.balcony.orEmpty()
        // A null anywhere along this chain gives an empty list. A null current balcony list leaves
        // every row unselected.
        return filter?.flats?.balcony?.variants?.map {
            BalconyChoiceDialogItem(
                title = it.title,
                isSelected = it in currentValues,
                variantData = it
            )
        } ?: emptyList()
    }
}
