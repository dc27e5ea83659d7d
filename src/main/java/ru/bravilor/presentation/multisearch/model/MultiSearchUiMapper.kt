/*
 * Contract for turning place variants and the current filters into item lists for each tab, along
 * with the matching tab labels.
 */
package ru.bravilor.presentation.multisearch.model

import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.PlaceFilter

interface MultiSearchUiMapper {
    fun map(
        variants: List<PlaceFilter.PlaceVariant>,
        filters: FiltersValues?,
    ): List<List<MultiSearchUiModel>>

    fun getTabs(variants: List<PlaceFilter.PlaceVariant>): List<String>
}
