/*
 * Holds the message text and the severity that Notice uses to choose its colours.
 */
package ru.bravilor.presentation.base.compose.elements.notice

data class NoticeUi(
    val text: String,
    val type: Type
) {
    enum class Type {
        ERROR,
        WARN,
        SUCCESS
    }
}
