/*
 * Performs a loose shape check on e-mail addresses.
 */
package ru.bravilor.presentation.utils

import java.util.regex.Pattern

object ValidationUtils {
    private val PATTERN_EMAIL: Pattern = Pattern.compile("^.+@.+\$")

    private const val EMAIL_MIN_LENGTH = 6
    private const val EMAIL_MAX_LENGTH = 254

    fun isEmailValid(email: String): Boolean {
        return email.length in EMAIL_MIN_LENGTH..EMAIL_MAX_LENGTH && PATTERN_EMAIL.matcher(email).matches()
    }
}
