/*
 * Use case returning one page of building search results, or null.
 */
package ru.bravilor.domain.building

import ru.bravilor.domain.search.model.BuildingsSearch

interface GetBuildingsUseCase {
    suspend operator fun invoke(page: Int, sort: String, buildingsIds: List<Int>?): BuildingsSearch?
}
