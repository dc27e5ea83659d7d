/*
 * Immutable login form state: number and password inputs each carry text and an error flag, and
 * timerText defaults to null.
 */
package ru.bravilor.presentation.auth.login.model

data class AuthInfo(
    val number: InputState = InputState(),
    val password: InputState = InputState(),
    val timerText: String? = null
) {
    data class InputState(
        val text: String = "",
        val isError: Boolean = false
    )
}
