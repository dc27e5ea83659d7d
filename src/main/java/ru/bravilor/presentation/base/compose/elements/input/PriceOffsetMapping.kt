package ru.bravilor.presentation.base.compose.elements.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping

/**
 * Класс обработчика позиции курсора в текстовом
 * поле при переходе между позицией в исходной строке
 * и позицией в строке длиной из-за пробелов и суффикса
 *
 * [result]: преобразованная строка
 * [text]: исходная строка
 * [spaces]: количество пробелов-заменителей разрядного разделителя запятой
 */
class PriceOffsetMapping(
    private val result: AnnotatedString,
    private val text: AnnotatedString,
    private val spaces: Int
) : OffsetMapping {

    /**
     * Метод реализации преобразования позиции курсора
     * в исходной строке в позицию в строке с пробелами
     */
    override fun originalToTransformed(offset: Int): Int {
        // Offsets 0 to 2 map unchanged. Offsets near the end of result clamp to text.length rather
        // than to a transformed position. Other offsets are shifted by the separators before the cursor.
        return when {
            offset == 0 -> 0
            offset == 1 -> 1
            offset == 2 -> 2
            offset >= result.lastIndex -> text.length
            else -> transformedPosition(offset)
        }
    }

    private fun transformedPosition(offset: Int): Int {
        var matched = 0
        var position = 0
        while (matched < offset && position < result.length) {
            if (result[position] == text[matched]) matched++
            position++
        }
        return position
    }

    /**
     * Метод реализации преобразования позиции курсора
     * в строке с пробелами в позицию в исходной строке
     */
    override fun transformedToOriginal(offset: Int): Int {
        // This mirrors originalToTransformed, with the same fixed cases for 0 to 2 and the same
        // clamp. In between, only the separators before the cursor are left out.
        return when {
            offset == 0 -> 0
            offset == 1 -> 1
            offset == 2 -> 2
            offset >= result.lastIndex -> text.length
            else -> originalPosition(offset)
        }
    }

    private fun originalPosition(offset: Int): Int {
        var matched = 0
        var position = 0
        while (position < offset && matched < text.length) {
            if (result[position] == text[matched]) matched++
            position++
        }
        return matched
    }
}
