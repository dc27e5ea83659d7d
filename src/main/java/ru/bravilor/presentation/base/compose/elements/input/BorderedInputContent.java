package ru.bravilor.presentation.base.compose.elements.input;

import C8.a_2;
import C8.l_2;
import C8.p_2;

import K.x_2;

import X0.d0_2;

import a0.m_2;

import m0.i_2;

// Recomposition callback: calls the bordered input again with the captured arguments
public final class BorderedInputContent implements p_2 {
  /**
   * Every argument is captured unchanged, so a restarted composition rebuilds the same input.
   */
  public final String text;
  public final String label;
  public final i_2 modifier;
  public final boolean enabled;
  public final boolean isError;
  public final String errorText;
  public final boolean singleLine;
  public final int maxLines;
  public final d0_2 visualTransformation;
  public final x_2 keyboardOptions;
  public final a_2 onClick;
  public final l_2 onValueChange;
  /**
   * These bit masks are replayed exactly, which keeps the skip and default-parameter logic the
   * same as on the first call.
   */
  public final int changed;
  public final int changed1;
  public final int defaults;

  public BorderedInputContent(String text, String label, i_2 modifier, boolean enabled, boolean isError, String errorText, boolean singleLine, int maxLines, d0_2 visualTransformation, x_2 keyboardOptions, a_2 onClick, l_2 onValueChange, int changed, int changed1, int defaults) {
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

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The first argument is cast to the composer and the second to Integer, so any other types
    // throw ClassCastException.
    return BorderedInputKt.TextInput2(text, label, modifier, enabled, isError, errorText, singleLine, maxLines, visualTransformation, keyboardOptions, onClick, onValueChange, changed, changed1, defaults, (m_2) obj, (Integer) obj2);
  }
}
