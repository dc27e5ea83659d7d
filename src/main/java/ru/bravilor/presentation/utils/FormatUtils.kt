/*
 * Formats phone numbers, byte counts, areas and prices for Russian-language display. File sizes
 * use binary units picked through log2.
 */
package ru.bravilor.presentation.utils

import java.util.Locale
import kotlin.math.log2
import kotlin.math.pow

object FormatUtils {

    /**
     * A non-breaking space goes after indices 0, 3, 6 and 8, so "79161234567" becomes "+7 916 123
     * 45 67".
     */
    fun formatPhoneNumber(number: String, withPlus: Boolean = true): String {
        val sb = StringBuilder().apply {
            if (withPlus) this.append("+")
        }

        return number.forEachIndexed { index, c ->
            sb.append(c)
            if (index == 0 || index == 3 || index == 6 || index == 8) {
                // non-breaking space keeps the digit groups on one line
                sb.append('\u00a0')
            }
        }.let { sb.toString() }
    }

    fun formatAsFileSize(value: Int) = value.toLong().formatAsFileSize()

    private fun Long.formatAsFileSize(): String {
        // digitGroups is floor(log2(n)) / 10. For 1536, log2 is about 10.58, giving 10 and then 1,
        // which means kilo. Values of 1 or less are coerced to 1, giving group 0.
        val digitGroups =
            log2(coerceAtLeast(1L).toDouble()).toInt() / 10
        // Plain bytes get no decimals, kilo gets one, and larger units get two. So 1536 becomes
        // 1.5 followed by " кб", with the decimal separator taken from the default locale.
        val fractionalDigits = digitGroups.takeIf { it != 0 }?.let { group -> 2.takeIf { group != 1 } ?: 1 } ?: 0

        return String.format(
            "%.${fractionalDigits}f",
            ((this.toDouble() / 2.toDouble().pow(digitGroups.toDouble() * 10.0))),
        ) + ' ' + (arrayOf("", "к", "М", "Г", "Т", "П", "E", "Z", "Y")[digitGroups]) + "б"
    }

    /**
     * Uses Russian thousands grouping and a comma decimal with two fraction digits. Null stays
     * null.
     */
    fun getAreaAllFormatted(area: Double?) = area?.let { String.format(Locale("ru", "RU"), "%,.2f", area) }

    /**
     * Null and negative prices both return null.
     */
    fun getPriceFormatted(price: Int?) = price?.takeIf { it >= 0 }?.let { String.format(Locale("ru", "RU"), "%,d", price) }
}
