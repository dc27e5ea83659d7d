package ru.bravilor.presentation.base.compose.elements.input

/**
 * Константа символа маски
 */
const val MASK_CHAR = '#'

/**
 * Константа маски номера паспорта
 */
const val PASSPORT_NUMBER_MASK = "######"

/**
 * Константа маски серии паспорта
 */
const val PASSPORT_SERIAL_MASK = "####"

/**
 * Константа маски телефона
 */
const val PHONE_MASK = "+# ### ### ## ##"

/**
 * Константа маски ИНН
 */
const val INN_MASK = "############"

/**
 * Константа маски СНИЛС
 */
const val SNILS_MASK = "###-###-### ##"

/**
 * Константа маски кода подразделения
 */
const val UNIT_CODE_MASK = "###-###"

/**
 * Функция форматирования введённой пользователем строки
 * в соответствию с требуемой маской
 *
 * @property rawText текст, введённый пользователем
 * @property mask маска ввода текста
 * @property variableChar символ маски, заменяемый введённым символом
 */
fun getMaskedText(
    rawText: String,
    mask: String,
    variableChar: Char = MASK_CHAR
): String {
    // Mask literals are copied only while raw characters remain, so output stops at the last
    // filled slot. With "12345" and "###-###" the result is "123-45", not "123-45" followed by a
    // separator.
    val resultBuilder = StringBuilder()
    var textIndex = 0
    for (i in mask.indices) {
        // Raw characters beyond the mask's slots are dropped. An empty rawText gives "".
        if (textIndex >= rawText.length) {
            break
        }
        if (mask[i] == variableChar) {
            resultBuilder.append(rawText[textIndex])
            textIndex++
        } else {
            // A literal mask char consumes no raw input.
            resultBuilder.append(mask[i])
        }
    }
    return resultBuilder.toString()
}
