/*
 * Implements the registration repository by building request bodies from call arguments and
 * forwarding them to the Retrofit API. The API's ApiResponse is returned unchanged. The
 * registration phone number is kept in memory in a state flow: storeRegistrationNumber writes it,
 * and getRegistrationNumberAsFlow exposes it, null until stored. Only registerProfile transforms
 * its input, formatting the birthday before sending.
 */
package ru.bravilor.data.registration

import android.icu.text.SimpleDateFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.registration.model.remote.RegistrationApi
import ru.bravilor.data.registration.model.remote.request.RegistrationCodeRequest
import ru.bravilor.data.registration.model.remote.request.RegistrationProfileRequest
import ru.bravilor.data.registration.model.remote.request.RegistrationProfileRequest.Companion.DATE_FORMAT
import ru.bravilor.data.registration.model.remote.request.RegistrationRequest
import ru.bravilor.data.registration.model.remote.request.RegistrationSendCodeAgainRequest
import ru.bravilor.data.registration.model.remote.response.RegisterProfileResult
import ru.bravilor.data.registration.model.remote.response.RegistrationResult
import ru.bravilor.domain.registration.RegisterCodeMode
import ru.bravilor.domain.registration.RegistrationRepository
import java.util.Locale

class RegistrationRepositoryImpl(
    private val api: RegistrationApi,
) : RegistrationRepository {

    /**
     * Starts null. As a StateFlow it gives collectors the latest number at once and skips
     * re-emitting an equal value.
     */
    private val registrationPhone: MutableStateFlow<String?> = MutableStateFlow(null)

    override fun storeRegistrationNumber(number: String) {
        registrationPhone.value = number
    }

    /**
     * Typed as read-only Flow, so callers update it only through storeRegistrationNumber.
     */
    override fun getRegistrationNumberAsFlow(): Flow<String?> = registrationPhone

    override suspend fun regSendCodeAgain(
        token: String,
        phone: String,
    ): ApiResponse<Boolean> =
        api.regSendCodeAgain(token, RegistrationSendCodeAgainRequest(phone))

    /**
     * mode.mode becomes the integer mode field of the request body.
     */
    override suspend fun registerCode(
        token: String,
        code: String,
        mode: RegisterCodeMode,
    ): ApiResponse<Boolean> =
        api.registerCode(token, RegistrationCodeRequest(code, mode.mode))

    /**
     * birthday is read as epoch milliseconds and formatted as yyyy-MM-dd in the device's default
     * time zone, so 0L gives 1970-01-01 at UTC.
     */
    override suspend fun registerProfile(
        token: String,
        email: String,
        name: String,
        surname: String,
        patronymic: String?,
        birthday: Long,
    ): ApiResponse<RegisterProfileResult> =
        api.registerProfile(
            token,
            RegistrationProfileRequest(
                email = email,
                name = name,
                surname = surname,
                patronymic = patronymic,
                birthday = SimpleDateFormat(DATE_FORMAT, Locale("ru", "RU")).format(birthday)
            )
        )

    override suspend fun registration(phone: String): ApiResponse<RegistrationResult> =
        api.registration(RegistrationRequest(phone))

}
