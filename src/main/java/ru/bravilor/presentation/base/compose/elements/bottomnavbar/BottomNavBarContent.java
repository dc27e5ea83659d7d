/*
 * Stores every argument of one BottomNavBar call in final fields so the call can be made again
 * with the same values through the two-argument Function2 interface. The stored values never
 * change after construction. At replay time, only the composer and the int passed to invoke come
 * from the caller.
 */
package ru.bravilor.presentation.base.compose.elements.bottomnavbar;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

// Recomposition callback: calls the bottom navigation item again with the captured arguments
public final class BottomNavBarContent implements Function2 {
  public final RowScope scope;
  public final boolean selected;
  public final Function0 onClick;
  public final Function2 icon;
  public final Modifier modifier;
  public final boolean enabled;
  public final Function2 label;
  public final boolean alwaysShowLabel;
  public final MutableInteractionSource interactionSource;
  /**
   * Colors are kept as raw long values and passed on unchanged.
   */
  public final long selectedColor;
  public final long unselectedColor;
  /**
   * These three ints go to BottomNavBar unchanged and in this order, ahead of the composer.
   */
  public final int changed;
  public final int changed1;
  public final int defaults;

  public BottomNavBarContent(RowScope scope, boolean selected, Function0 onClick, Function2 icon, Modifier modifier, boolean enabled, Function2 label, boolean alwaysShowLabel, MutableInteractionSource interactionSource, long selectedColor, long unselectedColor, int changed, int changed1, int defaults) {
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

  /**
   * obj must be a Composer and obj2 an Integer, or the casts throw ClassCastException; the result
   * is whatever BottomNavBar returns.
   */
  @Override
  public final Object invoke(Object obj, Object obj2) {
    return BottomNavBarKt.BottomNavBar(scope, selected, onClick, icon, modifier, enabled, label, alwaysShowLabel, interactionSource, selectedColor, unselectedColor, changed, changed1, defaults, (Composer) obj, (Integer) obj2);
  }
}
