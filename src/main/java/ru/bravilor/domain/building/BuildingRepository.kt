/*
 * Declares building data access for the building use cases: a building by id with optional search
 * filters, a map lookup, viewed buildings, furnishing options, and a commercial card plus promo
 * offers that share one CommercialBuildingRequest.
 */
package ru.bravilor.domain.building

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.building.model.remote.request.CommercialBuildingRequest
import ru.bravilor.data.building.model.remote.response.BuildingCardResult
import ru.bravilor.data.building.model.remote.response.BuildingResponse
import ru.bravilor.data.building.model.remote.response.FurnishingResponse
import ru.bravilor.data.building.model.remote.response.PromoItem
import ru.bravilor.data.building.model.remote.response.ViewedBuildingResponse
import ru.bravilor.domain.search.model.FiltersValues

interface BuildingRepository {
    suspend fun getBuilding(id: Int, filters: FiltersValues?): ApiResponse<BuildingResponse>

    /**
     * Unlike its siblings this returns a bare nullable String, so callers get no ApiResponse error
     * field.
     */
    suspend fun getBuildingOnMap(id: String?): String?

    suspend fun getViewedBuildings(): ApiResponse<List<ViewedBuildingResponse>>

    suspend fun getFurnishing(): ApiResponse<List<FurnishingResponse>>

    /**
     * Both commercial calls may return null instead of an ApiResponse; GetBuildingUseCaseImpl
     * turns a null offers response into an empty list.
     */
    suspend fun getBuildingCommercial(request: CommercialBuildingRequest): ApiResponse<BuildingCardResult>?
    suspend fun getBuildingOffers(request: CommercialBuildingRequest): ApiResponse<List<PromoItem>>?
}
