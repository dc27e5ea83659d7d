/*
 * Body for registerProfile. birthday is a string in DATE_FORMAT, and patronymic may be null.
 */
package ru.bravilor.data.registration.model.remote.request

data class RegistrationProfileRequest(
    val email: String,
    val name: String,
    val surname: String,
    val patronymic: String?,
    val birthday: String,
) {
    companion object {
        const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
