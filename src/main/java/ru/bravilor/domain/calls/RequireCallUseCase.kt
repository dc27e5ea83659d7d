/*
 * Requests a callback for a name and phone and folds every outcome into a CallResult.
 */
package ru.bravilor.domain.calls

import ru.bravilor.data.calls.model.remote.request.RequestCallRequest

class RequireCallUseCase(private val repository: CallsRepository) {

    suspend operator fun invoke(name: String, phone: String): CallResult {
        // Only a result of exactly true gives Success. False or null gives Error(null), and a
        // thrown exception gives Error carrying it.
        return runCatching {
            repository.requestCall(RequestCallRequest(name = name, phone = phone))
        }.mapCatching { response ->
            if (response?.result == true) CallResult.Success else CallResult.Error(null)
        }.getOrElse { error ->
            CallResult.Error(error)
        }
    }

    /**
     * Error(null) means the request completed without a true result, unlike an Error that carries
     * a cause.
     */
    sealed interface CallResult {
        data object Success : CallResult
        data class Error(val error: Throwable?) : CallResult
    }
}
