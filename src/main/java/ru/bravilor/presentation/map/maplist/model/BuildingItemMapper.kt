/*
 * Declares how building search results, or a list of viewed-building responses that may be null,
 * become building list item models.
 */
package ru.bravilor.presentation.map.maplist.model

import ru.bravilor.data.building.model.remote.response.ViewedBuildingResponse
import ru.bravilor.domain.search.model.BuildingSearch

interface BuildingItemMapper {
    fun map(buildings: List<BuildingSearch>, commercial: Boolean): List<BuildingListItems.BuildingItem>
    fun map(buildings: List<ViewedBuildingResponse>?): List<BuildingListItems.BuildingItem>
}
