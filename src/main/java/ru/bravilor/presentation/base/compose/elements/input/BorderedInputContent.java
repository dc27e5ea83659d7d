/*
 * Captures all fifteen arguments of one BorderedInputKt.TextInput2 call so the call can be
 * repeated with identical values through Function2. Nothing here reads or changes the values.
 * Text, error state, keyboard options and callbacks are handed back exactly as stored, and only
 * the composer and the int given to invoke differ per replay.
 */
package ru.bravilor.presentation.base.compose.elements.input;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.text.KeyboardOptions;

import androidx.compose.ui.text.input.VisualTransformation;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

// Recomposition callback: calls the bordered input again with the captured arguments
public final class BorderedInputContent implements Function2 {
  public final String text;
  public final String label;
  public final Modifier modifier;
  public final boolean enabled;
  public final boolean isError;
  public final String errorText;
  public final boolean singleLine;
  public final int maxLines;
  public final VisualTransformation visualTransformation;
  public final KeyboardOptions keyboardOptions;
  public final Function0 onClick;
  /**
   * Callbacks are stored as references, so the repeated call reaches the same onClick and
   * onValueChange objects as the first call.
   */
  public final Function1 onValueChange;
  /**
   * These ints are forwarded unchanged, after onValueChange and before the composer.
   */
  public final int changed;
  public final int changed1;
  public final int defaults;

  public BorderedInputContent(String text, String label, Modifier modifier, boolean enabled, boolean isError, String errorText, boolean singleLine, int maxLines, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, Function0 onClick, Function1 onValueChange, int changed, int changed1, int defaults) {
    this.text = text;
    this.label = label;
    this.modifier = modifier;
    this.enabled = enabled;
    this.isError = isError;
    this.errorText = errorText;
    this.singleLine = singleLine;
    this.maxLines = maxLines;
    this.visualTransformation = visualTransformation;
    this.keyboardOptions = keyboardOptions;
    this.onClick = onClick;
    this.onValueChange = onValueChange;
    this.changed = changed;
    this.changed1 = changed1;
    this.defaults = defaults;
  }

  /**
   * Casts its two arguments to Composer and Integer; arguments of any other type throw
   * ClassCastException before TextInput2 runs.
   */
  @Override
  public final Object invoke(Object obj, Object obj2) {
    return BorderedInputKt.TextInput2(text, label, modifier, enabled, isError, errorText, singleLine, maxLines, visualTransformation, keyboardOptions, onClick, onValueChange, changed, changed1, defaults, (Composer) obj, (Integer) obj2);
  }
}
