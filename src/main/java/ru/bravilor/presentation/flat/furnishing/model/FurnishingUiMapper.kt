/*
 * Converts furnishing responses into the furnishing screen's UI model.
 */
package ru.bravilor.presentation.flat.furnishing.model

import ru.bravilor.data.building.model.remote.response.FurnishingResponse

interface FurnishingUiMapper {
    fun map(response: List<FurnishingResponse>): FurnishingUiModel
}
