/*
 * Turns the IME window insets into a State holding Opened or Closed, which composables can read to
 * react to the soft keyboard.
 */
package ru.bravilor.presentation.base.compose.elements

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity

/**
 * Whether the soft keyboard is on screen.
 */
enum class Keyboard {
    Opened, Closed
}

/**
 * The keyboard's state, read from the IME insets: Opened while they have a height.
 */
@Composable
fun keyboardAsState(): State<Keyboard> {
    val ime = WindowInsets.ime
    val density = LocalDensity.current
    return remember(ime, density) {
        // derivedStateOf notifies readers only when the result flips between Opened and Closed,
        // not on every height change while the keyboard animates.
        derivedStateOf { if (ime.getBottom(density) > 0) Keyboard.Opened else Keyboard.Closed }
    }
}
