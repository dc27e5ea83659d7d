package ru.bravilor.presentation.base.compose.elements.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import java.util.Locale

/**
 * Класс статичной трансформации отображения
 * введённого пользователей значения в форме цены
 * в поле ввода (каждые три разряда разделяются
 * пробелом и в конце добавляется дополнительный
 * переданный аргумент)
 *
 * Свойства:
 * [suffix]: строка, содержащая дополнительный аргумент
 */
class PriceTransformation(
    private val suffix: String
): VisualTransformation {

    /**
     * Метод преобразования цены, вводимой пользователем
     */
    private fun formatPrice(price: String): String {
        if (price.isBlank())
            return ""
        val numberBuilder = StringBuilder()
        price.forEach { char ->
            if (char.isDigit())
                numberBuilder.append(char)
        }
        // toBigInteger throws NumberFormatException when no digits remain, for example "abc", so
        // the input field must limit content; any number of digits is formatted.
        val number = numberBuilder.toString().toBigInteger()
        // The ru-RU grouping separator is a non-breaking space rather than a comma. For example,
        // 1234567 becomes "1 234 567".
        return String.format(Locale("ru", "RU"), "%,d", number)
    }

    /**
     * Метод реализации преобразования цены к виду,
     * отображаемому в поле ввода (использование
     * общего метода преобразования цены)
     */
    override fun filter(text: AnnotatedString): TransformedText {
        val priceString = formatPrice(text.text)
        // One space separates the number from the suffix.
        val newString = "$priceString $suffix"
        // Empty input shows nothing, with no suffix.
        val price = if (text.isNotEmpty())
            AnnotatedString(newString)
        else AnnotatedString("")

        // spaces is the length difference between the formatted and raw text. With "1234567" → "1
        // 234 567", spaces is 2.
        val offsetMapping = PriceOffsetMapping(
            result = price,
            text = text,
            spaces = priceString.length - text.length
        )

        return TransformedText(
            text = price,
            offsetMapping = offsetMapping
        )
    }
}
