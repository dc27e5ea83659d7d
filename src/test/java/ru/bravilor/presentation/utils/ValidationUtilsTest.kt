/*
 * Checks isEmailValid at its edges: seven characters with text around the @ pass; no @, nothing
 * after it, five characters or 255 characters fail.
 */
package ru.bravilor.presentation.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The e-mail rule that registration and the second sign-in check before they send the address. */
@RunWith(RobolectricTestRunner::class)
class ValidationUtilsTest {
    @Test
    fun emailNeedsTextOnBothSidesOfAtAndSixTo254Characters() {
        assertTrue(ValidationUtils.isEmailValid("ab@c.ru"))
        assertFalse(ValidationUtils.isEmailValid("abc.ru"))
        assertFalse(ValidationUtils.isEmailValid("abcde@"))
        assertFalse(ValidationUtils.isEmailValid("a@b.r"))
        assertFalse(ValidationUtils.isEmailValid("a@" + "b".repeat(253)))
    }
}
