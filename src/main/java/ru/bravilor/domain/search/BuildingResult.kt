/*
 * Outcome of a building count: a BuildingsCount on success, or an optional exception and optional
 * ApiError on failure.
 */
package ru.bravilor.domain.search

import ru.bravilor.data.base.remote.ApiError
import ru.bravilor.domain.search.model.BuildingsCount

sealed interface BuildingResult {
    data class Success(val count: BuildingsCount): BuildingResult

    data class Error(val error: Throwable? = null, val responseError: ApiError? = null): BuildingResult
}
