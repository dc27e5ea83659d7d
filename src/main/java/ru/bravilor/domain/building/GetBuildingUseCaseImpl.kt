/*
 * Loads one building, choosing the source from the current search type. Flat searches go straight
 * to the repository with the current flat filters. Any other type makes two sequential calls,
 * offers first and then the commercial card, and merges them into a newly built ApiResponse.
 */
package ru.bravilor.domain.building

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.building.model.remote.request.CommercialBuildingRequest
import ru.bravilor.data.building.model.remote.response.BuildingResponse
import ru.bravilor.data.building.model.remote.response.PromoItem
import ru.bravilor.data.building.model.remote.response.toNewApiResponse
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.domain.search.model.FiltersValues

class GetBuildingUseCaseImpl(
    private val repository: BuildingRepository,
    private val searchRepository: SearchRepository
) : GetBuildingUseCase {
    override suspend fun invoke(id: Int): ApiResponse<BuildingResponse> {
        // The type is read when invoke runs, so the branch follows whatever SearchRepository holds
        // at that moment.
        return when (searchRepository.currentSearchType.value) {
            CurrentSearchType.FLATS -> repository.getBuilding(
                id,
                searchRepository.currentFlatFilters.value as FiltersValues
            )
            else -> {
                val offersResponse = getBuildingOffers(id.toString())
                // A null response or null result gives an empty offer list, so missing offers
                // never stop the card from loading.
                val offers = offersResponse?.result?.toList() ?: emptyList()
                val commercialResponse =
                    repository.getBuildingCommercial(
                        CommercialBuildingRequest(id.toString())
                    )
                ApiResponse<BuildingResponse>().apply {
                    // The error comes from the commercial call alone; offers only feed the merged
                    // result.
                    error = commercialResponse?.error
                    result = commercialResponse?.result.toNewApiResponse(offers)
                }
            }
        }
    }

    private suspend fun getBuildingOffers(id: String?): ApiResponse<List<PromoItem>>? {
        return repository.getBuildingOffers(CommercialBuildingRequest(id))
    }
}
