package ru.bravilor.presentation.base.compose.elements.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Класс статичной трансформации отображения
 * введённого пользователей значения в поле ввода
 * (в конце добавляется дополнительный переданный
 * аргумент)
 *
 * Свойства:
 * [suffix]: строка, содержащая дополнительный аргумент
 */
class SuffixTransformation(
    private val suffix: String
) : VisualTransformation {

    /**
     * Метод реализации добавления суффикса к тексту,
     * отображаемому в поле ввода
     */
    override fun filter(text: AnnotatedString): TransformedText {
        // Empty input shows nothing, so the suffix never appears alone in an empty field.
        val builder = if (text.isNotEmpty()) {
            // The plus operator keeps the spans of the original text, and the suffix is appended
            // after one space.
            val suffixString = text + AnnotatedString(" $suffix")
            suffixString
        } else {
            AnnotatedString("")
        }
        // Mapping depends only on the original text, because the suffix is appended after it.
        return TransformedText(
            text = builder,
            offsetMapping = SuffixOffsetMapping(text)
        )
    }
}
