package ru.bravilor.presentation.base.compose.elements.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

/**
 * Класс обработчика позиции курсора в текстовом
 * поле при переходе между позицией в исходной строке
 * и позицией в строке длиной из-за суффикса
 *
 * [text]: исходная строка
 */
class SuffixOffsetMapping(
    private val text: AnnotatedString
) : OffsetMapping {

    /**
     * Метод реализации преобразования позиции курсора
     * в строке с суффиксом в позицию в исходной строке
     */
    override fun transformedToOriginal(offset: Int): Int {
        // An empty original leaves only position 0.
        if (text.isEmpty()) return 0
        // Positions in or after the suffix clamp to the end of the original, so the cursor can't
        // enter the suffix.
        return if (offset >= text.length) {
            text.length
        } else offset
    }

    /**
     * Метод реализации преобразования позиции курсора
     * в исходной строке в позицию в строке с суффиксом
     */
    override fun originalToTransformed(offset: Int): Int {
        // This is an identity mapping, valid because the suffix only follows the original text.
        return offset
    }
}
