/*
 * Returns the phone number to call. It falls back to the common_default_phone_for_call string when
 * the repository call throws or its result is null.
 */
package ru.bravilor.domain.calls

import ru.bravilor.R
import ru.bravilor.presentation.base.ResourcesProvider

class GetPnPhoneUseCase(
    private val repository: CallsRepository,
    private val resourcesProvider: ResourcesProvider,
) {

    suspend operator fun invoke(): String {
        // An exception from the request or from the mapping step also yields the default string.
        return runCatching { repository.getPhoneForCall() }
            .mapCatching { response ->
                response?.result ?: resourcesProvider.getString(R.string.common_default_phone_for_call)
            }.getOrElse { resourcesProvider.getString(R.string.common_default_phone_for_call) }
    }
}
