/*
 * Implements the building repository by passing each call to one of two Retrofit interfaces.
 * Building data, the map plan, furnishing and viewed objects go through buildingApi, while the
 * commercial card and its offers go through commercialApi with the same request type. Only
 * getBuilding reshapes its input, turning domain filters into a DTO. Only getBuildingOnMap
 * reshapes its output. No state is kept beyond the injected collaborators.
 */
package ru.bravilor.data.building

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.building.model.remote.BuildingApi
import ru.bravilor.data.building.model.remote.CommercialBuildingApi
import ru.bravilor.data.building.model.remote.request.CommercialBuildingRequest
import ru.bravilor.data.building.model.remote.response.BuildingCardResult
import ru.bravilor.data.building.model.remote.response.BuildingResponse
import ru.bravilor.data.building.model.remote.response.FurnishingResponse
import ru.bravilor.data.building.model.remote.response.PromoItem
import ru.bravilor.data.building.model.remote.response.ViewedBuildingResponse
import ru.bravilor.domain.building.BuildingRepository
import ru.bravilor.domain.search.model.FiltersValues
import ru.bravilor.domain.search.model.SearchFiltersDomainMapper

class BuildingRepositoryImpl(
    private val buildingApi: BuildingApi,
    private val commercialApi: CommercialBuildingApi,
    private val filtersDomainMapperImpl: SearchFiltersDomainMapper
) : BuildingRepository {
    override suspend fun getBuilding(
        id: Int,
        filters: FiltersValues?
    ): ApiResponse<BuildingResponse> {
        // A null filter set is replaced by a default FiltersValues, so the mapper always receives
        // a value and the POST body is always built. The two nulls fill the mapper's remaining
        // arguments.
        return buildingApi.getBuilding(
            id = id,
            request = filtersDomainMapperImpl.mapToDto(
                filters ?: FiltersValues(),
                null,
                null
            )
        )
    }

    override suspend fun getBuildingCommercial(request: CommercialBuildingRequest): ApiResponse<BuildingCardResult> {
        return commercialApi.getBuildingCommercial(request)
    }

    override suspend fun getBuildingOffers(request: CommercialBuildingRequest): ApiResponse<List<PromoItem>> {
        return commercialApi.getBuildingOffers(request)
    }

    override suspend fun getBuildingOnMap(id: String?): String? {
        // Unwraps the ApiResponse envelope and returns only its result string, which may itself be
        // null.
        return buildingApi.getBuildingOnMap(id)?.result
    }

    override suspend fun getFurnishing(): ApiResponse<List<FurnishingResponse>> {
        return buildingApi.getFurnishing()
    }

    override suspend fun getViewedBuildings(): ApiResponse<List<ViewedBuildingResponse>> {
        return buildingApi.getViewedBuildings()
    }
}
