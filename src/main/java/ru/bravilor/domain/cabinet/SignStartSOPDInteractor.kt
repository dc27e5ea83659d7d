package ru.bravilor.domain.cabinet

import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.profiledata.userdata.model.remote.request.SOPDSendCodeRequest
import ru.bravilor.domain.cabinet.referral.SignDocumentsInteractor
import ru.bravilor.domain.profiledata.UserDataRepository

/**
* Интерактор для подписи согласия на обработку ПД
*/
class SignStartSOPDInteractor(
    private val repository: UserDataRepository
) : SignDocumentsInteractor {
    
    // id не используется
    override suspend fun getDocumentText(id: Int): ApiResponse<String> {
        return repository.getAcceptConditions()
    }
    
    override suspend fun sendSignature(id: Int, sign: String): ApiResponse<Boolean> {
        return ApiResponse() // функция не работает
    }
    
    /**
     * A null repository response is passed on as null, not as an empty ApiResponse.
     */
    override suspend fun requestConfirmCode(id: Int): ApiResponse<Boolean>? {
        val response = repository.getAcceptConditionsCode()
        return if (response != null) {
            // The error is copied even when a result is present, so callers must check both.
            ApiResponse<Boolean>().apply {
                this.error = response.error
                // true, если сервер вернул сообщение или токен
                this.result = response.result?.let { !(it.message == null && it.token == null) }
            }
        } else null
    }
    
    // id не используется
    // Проверка введённого кода на правильность
    override suspend fun sendConfirmCode(id: Int, code: String): ApiResponse<Boolean> {
        // The code is wrapped as typed by the user; checking it is left to the server.
        return repository.verifyAcceptConditionsCode(SOPDSendCodeRequest(code))
    }
}
