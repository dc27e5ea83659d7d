/*
 * Use case loading one building by id, callable like a function through invoke.
 */
package ru.bravilor.domain.building

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.building.model.remote.response.BuildingResponse

interface GetBuildingUseCase {
    suspend operator fun invoke(id: Int): ApiResponse<BuildingResponse>
}
