/*
 * Declares the flat list query as an invokable suspend function; a caller can omit every argument
 * and gets page 1 sorted by price, with no building, filter or explicit search type.
 */
package ru.bravilor.domain.flat.noncommercial

import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.domain.search.model.FlatsSearch

interface GetFlatListUseCase {
    suspend operator fun invoke(
        needAllFlats: Boolean = false,
        page: Int = 1,
        sort: String = "price",
        buildingId: String? = null,
        filter: String? = null,
        type: CurrentSearchType? = null
    ): FlatsSearch?
}
