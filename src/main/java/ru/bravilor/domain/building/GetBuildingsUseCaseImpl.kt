/*
 * Returns one sorted page of buildings by delegating to SearchRepository.
 */
package ru.bravilor.domain.building

import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.domain.search.model.BuildingsSearch

class GetBuildingsUseCaseImpl(
    private val searchRepository: SearchRepository
) : GetBuildingsUseCase {
    override suspend operator fun invoke(
        page: Int,
        sort: String,
        buildingsIds: List<Int>?
    ): BuildingsSearch? {
        // A null or empty id list falls back to the general search; for example, emptyList() with
        // page 2 runs getSearchBuildings(2, sort).
        return if (!buildingsIds.isNullOrEmpty())
            searchRepository.getBuildingsByIds(buildingsIds, page, sort)
        else
            searchRepository.getSearchBuildings(page, sort)
    }
}
