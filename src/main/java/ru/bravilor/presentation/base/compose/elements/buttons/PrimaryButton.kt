/*
 * Wraps RedButton so the label is passed as a separate argument while the rest of the state is
 * passed unchanged.
 */
package ru.bravilor.presentation.base.compose.elements.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The main red button with its own text; enabled and loading come from state.
 */
@Composable
fun PrimaryButton(
    text: String,
    state: ButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // copy replaces only the text, so any text already in state is ignored; enabled, loading and
    // the other fields are kept.
    RedButton(state = state.copy(text = text), modifier = modifier, onClick = onClick)
}
