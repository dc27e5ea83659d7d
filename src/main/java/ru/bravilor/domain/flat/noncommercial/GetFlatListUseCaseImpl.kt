/*
 * Chooses which SearchRepository query serves one page of a flat list. needAllFlats takes
 * priority; otherwise the search type, given explicitly or taken from the repository, picks
 * between flat, commercial, and parking or pantry lookups for one building. Only the flat branch
 * uses the filter.
 */
package ru.bravilor.domain.flat.noncommercial

import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.domain.search.model.FlatsSearch

class GetFlatListUseCaseImpl(private val searchRepository: SearchRepository) :
    GetFlatListUseCase {
    override suspend fun invoke(
        needAllFlats: Boolean,
        page: Int,
        sort: String,
        buildingId: String?,
        filter: String?,
        type: CurrentSearchType?
    ): FlatsSearch? {
        // An explicit type overrides the repository's current search type.
        val searchType: CurrentSearchType =
            type ?: searchRepository.currentSearchType.value
        return if (needAllFlats) {
            // Ignores buildingId, filter and type; only page and sort are passed on.
            searchRepository.getFlats(page, sort)
        } else {
            when (searchType) {
                CurrentSearchType.FLATS ->
                    searchRepository.getFlatsForBuilding(
                        buildingId = buildingId.toString(),
                        page = page,
                        sort = sort,
                        // only the rooms filter is replaced, and only when a filter is given
                        filtersValues = filter?.let {
                            // With filter "2", the current filters are copied with rooms set to
                            // ["2"]; if there are no current filters, null is passed even though a
                            // filter was given.
                            searchRepository.currentFlatFilters.value?.copy(
                                rooms = listOf(it)
                            )
                        }
                    )

                // Commercial lookups take no filter values, so filter is ignored here.
                CurrentSearchType.COMMERCIAL -> searchRepository.getCommercialsForBuilding(
                    buildingId.toString(),
                    page,
                    sort
                )

                // Parking and pantry share the building query and are told apart by
                // currentSearchType; no filter values are sent.
                CurrentSearchType.PARKING,
                CurrentSearchType.PANTRY -> searchRepository.getFlatsForBuilding(
                    buildingId = buildingId.toString(),
                    page = page,
                    sort = sort,
                    currentSearchType = searchType
                )
            }
        }
    }
}
