/*
 * Builds one dialog row per bathroom variant in the filters, in their order, and marks a row
 * selected when its variant appears in the current bathroom values.
 */
package ru.bravilor.presentation.search.dialog.bathroom.model

import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFilters

class BathroomChoiceDialogUiMapperImpl: BathroomChoiceDialogUiMapper {
    override fun mapToUi(filter: SearchFilters?, current: FiltersValues): List<BathroomChoiceDialogItem> {
        val values = current.bathroom ?: emptyList()

        // A null at any step gives an empty list, and contains compares variants with equals.
        return filter?.flats?.bathroom?.variants?.map { variant ->
            BathroomChoiceDialogItem(
                title = variant.title,
                isSelected = values.contains(variant),
                variantData = variant
            )
        } ?: emptyList()
    }
}
