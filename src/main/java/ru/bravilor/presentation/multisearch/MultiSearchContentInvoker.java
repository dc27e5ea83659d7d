/*
 * Holds every argument of one MultiSearchContentFromArgs call in final fields and replays that
 * call, unchanged, each time it is invoked as a two-argument function. invoke receives the
 * Composer and the changed flags as plain Objects and casts them to Composer and Integer, so any
 * other types throw ClassCastException. The other sixteen values are passed in constructor order,
 * which must match the parameter order of MultiSearchContentFromArgs. The result of that call is
 * returned as is. Because the fields never change, repeated invocations redraw with the same
 * captured title, lists, callbacks, slots and state.
 */
package ru.bravilor.presentation.multisearch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.IntState;
import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Set;

import androidx.compose.ui.Modifier;

import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState;

public final class MultiSearchContentInvoker implements Function2 {
   public final String title;
   public final Set selectedFilters;
   public final List items;
   public final List tags;
   public final List sortOrders;
   public final ButtonState buttonState;
   public final Function1 onFirstAction;
   public final Function1 onSecondAction;
   public final Function1 onThirdAction;
   public final Function0 firstSlot;
   public final Function0 secondSlot;
   public final IntState state;
   public final Modifier modifier;
   public final int count;
   public final int columns;
   public final int changed1;

   public MultiSearchContentInvoker(String title, Set selectedFilters, List items, List tags, List sortOrders, ButtonState buttonState, Function1 onFirstAction, Function1 onSecondAction, Function1 onThirdAction, Function0 firstSlot, Function0 secondSlot, IntState state, Modifier modifier, int count, int columns, int changed1) {
      this.title = title;
      this.selectedFilters = selectedFilters;
      this.items = items;
      this.tags = tags;
      this.sortOrders = sortOrders;
      this.buttonState = buttonState;
      this.onFirstAction = onFirstAction;
      this.onSecondAction = onSecondAction;
      this.onThirdAction = onThirdAction;
      this.firstSlot = firstSlot;
      this.secondSlot = secondSlot;
      this.state = state;
      this.modifier = modifier;
      this.count = count;
      this.columns = columns;
      this.changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return MultiSearchContentKt.MultiSearchContentFromArgs(this.title, this.selectedFilters, this.items, this.tags, this.sortOrders, this.buttonState, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.firstSlot, this.secondSlot, this.state, this.modifier, this.count, this.columns, this.changed1, (Composer)composer, (Integer)changed);
   }
}
