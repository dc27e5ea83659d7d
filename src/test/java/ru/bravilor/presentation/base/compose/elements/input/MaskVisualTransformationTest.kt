/*
 * Checks MaskVisualTransformation on strings of raw digits. filter places the digits into the
 * mask's slots and returns an offset mapping that moves the cursor between raw positions and shown
 * positions.
 */
package ru.bravilor.presentation.base.compose.elements.input

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mask that the phone, SNILS, INN and passport fields of login and the credit form show their digits through. */
@RunWith(RobolectricTestRunner::class)
class MaskVisualTransformationTest {
    @Test
    fun digitsFillTheMaskAndTheCursorStepsOverItsSeparators() {
        // Eleven digits fill every slot of the SNILS mask, and the separators appear between them.
        val snils = MaskVisualTransformation(SNILS_MASK).filter(AnnotatedString("12345678901"))
        assertEquals("123-456-789 01", snils.text.text)

        val unitCode = MaskVisualTransformation(UNIT_CODE_MASK).filter(AnnotatedString("12345"))
        assertEquals("123-45", unitCode.text.text)
        // After the third digit the cursor stands before the dash; the fourth digit puts it after "4".
        assertEquals(3, unitCode.offsetMapping.originalToTransformed(3))
        assertEquals(5, unitCode.offsetMapping.originalToTransformed(4))
        // Mapping back, shown position 5 (after the dash and the "4") is raw position 4, and shown
        // position 6 is raw position 5.
        assertEquals(4, unitCode.offsetMapping.transformedToOriginal(5))
        assertEquals(5, unitCode.offsetMapping.transformedToOriginal(6))
    }
}
