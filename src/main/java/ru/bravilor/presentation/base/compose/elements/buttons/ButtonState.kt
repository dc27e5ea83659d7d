/*
 * Holds the text, enabled flag and loading flag that the red button composables read to draw and
 * gate a button.
 */
package ru.bravilor.presentation.base.compose.elements.buttons

data class ButtonState(
    val text: String = "",
    val enabled: Boolean = true,
    val loading: Boolean = false
)
