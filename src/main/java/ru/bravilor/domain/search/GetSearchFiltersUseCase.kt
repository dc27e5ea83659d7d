/*
 * Fetches search filters from the repository and turns every outcome into a SearchFiltersResult,
 * so exceptions from the repository do not reach the caller.
 */
package ru.bravilor.domain.search

import ru.bravilor.data.base.remote.ApiError
import ru.bravilor.domain.search.model.SearchFilters

class GetSearchFiltersUseCase(private val repository: SearchRepository) {

    suspend operator fun invoke(): SearchFiltersResult {
        return try {
            val filters = repository.getFilters()
            if (filters != null) {
                SearchFiltersResult.Success(filters)
            } else {
                // A null result from getFilters becomes an Error with a bare
                // IllegalStateException; apiError stays null.
                SearchFiltersResult.Error(error = IllegalStateException())
            }
        } catch (e: Throwable) {
            // Any throwable from the repository call is returned as an Error.
            SearchFiltersResult.Error(error = e)
        }
    }

    sealed interface SearchFiltersResult {
        data class Success(val filters: SearchFilters): SearchFiltersResult

        data class Error(val error: Throwable? = null, val apiError: ApiError? = null): SearchFiltersResult

    }
}
