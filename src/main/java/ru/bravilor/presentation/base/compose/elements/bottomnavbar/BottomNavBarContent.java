package ru.bravilor.presentation.base.compose.elements.bottomnavbar;

import B.l_2;

import C.W_2;

import C8.a_2;
import C8.p_2;

import a0.m_2;

import m0.i_2;

// Recomposition callback: calls the bottom navigation item again with the captured arguments
public final class BottomNavBarContent implements p_2 {
  /**
   * Every argument is stored unchanged so that each recomposition repeats the exact same call.
   */
  public final W_2 scope;
  public final boolean selected;
  public final a_2 onClick;
  public final p_2 icon;
  public final i_2 modifier;
  public final boolean enabled;
  public final p_2 label;
  public final boolean alwaysShowLabel;
  public final l_2 interactionSource;
  public final long selectedColor;
  public final long unselectedColor;
  /**
   * The changed and defaults bit masks are passed back as captured, so recomposition skips and
   * defaults behave as on the first call.
   */
  public final int changed;
  public final int changed1;
  public final int defaults;

  public BottomNavBarContent(W_2 scope, boolean selected, a_2 onClick, p_2 icon, i_2 modifier, boolean enabled, p_2 label, boolean alwaysShowLabel, l_2 interactionSource, long selectedColor, long unselectedColor, int changed, int changed1, int defaults) {
    this.scope = scope;
    this.selected = selected;
    this.onClick = onClick;
    this.icon = icon;
    this.modifier = modifier;
    this.enabled = enabled;
    this.label = label;
    this.alwaysShowLabel = alwaysShowLabel;
    this.interactionSource = interactionSource;
    this.selectedColor = selectedColor;
    this.unselectedColor = unselectedColor;
    this.changed = changed;
    this.changed1 = changed1;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The composer arrives as the first argument and an Integer as the second; a different
    // argument type fails the cast at runtime.
    return BottomNavBarKt.BottomNavBar(scope, selected, onClick, icon, modifier, enabled, label, alwaysShowLabel, interactionSource, selectedColor, unselectedColor, changed, changed1, defaults, (m_2) obj, (Integer) obj2);
  }
}
