/*
 * Holds a toast's text and the type that selects its colors.
 */
package ru.bravilor.presentation.base.compose.elements.toasts

data class ToastUi (val text : String, val type: ToastType) {
    enum class ToastType {
        NEUTRAL, ERROR
    }
}
