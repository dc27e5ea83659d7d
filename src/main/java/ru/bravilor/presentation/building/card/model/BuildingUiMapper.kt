/*
 * Contract that turns a BuildingResponse into BuildingUi, given a commercial flag and filter
 * values that may be null.
 */
package ru.bravilor.presentation.building.card.model

import ru.bravilor.data.building.model.remote.response.BuildingResponse
import ru.bravilor.domain.search.model.FiltersValues

interface BuildingUiMapper {

    fun map(
        response: BuildingResponse,
        isCommercial: Boolean,
        filtersValues: FiltersValues?
    ): BuildingUi
}
