/*
 * Declares an invokable suspending fetch of construction progress for an id, where type picks
 * building or flat.
 */
package ru.bravilor.domain.constructionprogress

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.constructionprogress.model.remote.response.BuildingProgressResponse

interface GetConstructionProgressUseCase {
    suspend operator fun invoke(id: Int, type: Type): ApiResponse<BuildingProgressResponse>
}
