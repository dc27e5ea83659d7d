/*
 * Declares the phone registration steps: sending the phone number, storing it and observing it as
 * a Flow, registering the profile under a token, confirming a code, and requesting the code again.
 * Network-style calls are suspend functions that wrap their results in ApiResponse, while
 * storeRegistrationNumber is a plain synchronous call.
 */
package ru.bravilor.domain.registration

import kotlinx.coroutines.flow.Flow
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.registration.model.remote.response.RegisterProfileResult
import ru.bravilor.data.registration.model.remote.response.RegistrationResult

interface RegistrationRepository {
    suspend fun registration(phone: String): ApiResponse<RegistrationResult>
    fun storeRegistrationNumber(number: String)
    fun getRegistrationNumberAsFlow(): Flow<String?>

    suspend fun registerProfile(
        token: String,
        email: String,
        name: String,
        surname: String,
        patronymic: String?,
        birthday: Long,
    ): ApiResponse<RegisterProfileResult>

    /**
     * The mode argument tells a first-time code (ModeNew, mode 1) apart from an update
     * (ModeUpdate, mode 2).
     */
    suspend fun registerCode(token: String, code: String, mode: RegisterCodeMode): ApiResponse<Boolean>

    suspend fun regSendCodeAgain(token: String, phone: String): ApiResponse<Boolean>
}
