package ru.bravilor.presentation.multisearch;

import C8.a_2;
import C8.l_2;
import C8.p_2;

import a0.X_2;
import a0.m_2;

import java.util.List;
import java.util.Set;

import m0.i_2;

import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState;

/**
 * Holds every argument of one MultiSearchContent call so the call can be repeated later with the
 * same values, given only a composer and a changed flag.
 */
public final class MultiSearchContentInvoker implements p_2 {
   public final String title;
   public final Set selectedFilters;
   public final List items;
   public final List tags;
   public final List sortOrders;
   public final ButtonState buttonState;
   public final l_2 onFirstAction;
   public final l_2 onSecondAction;
   public final l_2 onThirdAction;
   public final a_2 firstSlot;
   public final a_2 secondSlot;
   public final X_2 state;
   public final i_2 modifier;
   public final int count;
   public final int columns;
   public final int changed1;

   /**
    * Arguments are stored in the same order they are passed on in invoke; changed1 is passed
    * through unchanged.
    */
   public MultiSearchContentInvoker(String title, Set selectedFilters, List items, List tags, List sortOrders, ButtonState buttonState, l_2 onFirstAction, l_2 onSecondAction, l_2 onThirdAction, a_2 firstSlot, a_2 secondSlot, X_2 state, i_2 modifier, int count, int columns, int changed1) {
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
      return MultiSearchContentKt.MultiSearchContentFromArgs(this.title, this.selectedFilters, this.items, this.tags, this.sortOrders, this.buttonState, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.firstSlot, this.secondSlot, this.state, this.modifier, this.count, this.columns, this.changed1, (m_2)composer, (Integer)changed);
   }
}
