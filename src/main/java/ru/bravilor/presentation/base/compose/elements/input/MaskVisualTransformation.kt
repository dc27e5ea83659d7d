/*
 * Shows raw digits through a fixed mask. filter builds the masked string and an OffsetMapping so
 * cursor and selection positions convert between the raw text and the masked text. Both directions
 * count MASK_CHAR slots in mask, so the mapping stays consistent with getMaskedText.
 */
package ru.bravilor.presentation.base.compose.elements.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the raw input through the mask (getMaskedText): each [MASK_CHAR] takes the next typed
 * character and the other mask characters are put in between, e.g. "1234567" with "###-###" shows
 * "123-456". The cursor moves over the inserted characters.
 */
class MaskVisualTransformation(private val mask: String) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val masked = getMaskedText(text.text, mask)
        return TransformedText(AnnotatedString(masked), object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Offset 0 always maps to 0, so an empty field or a cursor at the start stays
                // before any leading literal in the mask.
                if (offset == 0) return 0
                var filled = 0
                // Finds the offset-th slot and returns the position just after it. In "###-###",
                // offset 3 gives 3 (before the dash) and offset 4 gives 5 (after it). The result
                // is clamped to the masked length.
                mask.forEachIndexed { index, char ->
                    if (char == MASK_CHAR && ++filled == offset) return minOf(index + 1, masked.length)
                }
                // Offsets past the last slot put the cursor at the end of the masked text.
                return masked.length
            }

            // Counts the slots among the first offset mask characters. In "###-###", transformed
            // offset 4 covers "###-" and gives 3. The result is clamped to the raw length, so the
            // cursor never lands past the typed text.
            override fun transformedToOriginal(offset: Int): Int =
                mask.take(offset).count { it == MASK_CHAR }.coerceAtMost(text.length)
        })
    }
}
