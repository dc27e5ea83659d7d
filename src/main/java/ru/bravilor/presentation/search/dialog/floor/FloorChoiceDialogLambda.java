package ru.bravilor.presentation.search.dialog.floor;

import C8.a_2;
import C8.l_2;
import C8.p_2;

import a0.m_2;

import java.util.List;

import m0.i_2;

import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState;

/**
 * Captures the floor choice dialog arguments so that invokeFloorChoiceDialogContent can be called
 * again with the same values.
 */
public final class FloorChoiceDialogLambda implements p_2 {
    public final ButtonState $buttonState;
    public final a_2 $onCancel;
    public final a_2 $onConfirm;
    public final l_2 $onDismiss;
    public final l_2 $onSelect;
    public final l_2 $onChoiceChanged;
    public final a_2 $onReset;
    public final List $options;
    public final String $subtitle;
    public final String $title;
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final i_2 $modifier;

    public FloorChoiceDialogLambda(String title, String subtitle, l_2 onSelect, l_2 onDismiss, a_2 onConfirm, a_2 onReset, List options, l_2 onChoiceChanged, ButtonState buttonState, a_2 onCancel, i_2 modifier, int changed, int changed1, int changed2) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$onConfirm = onConfirm;
        this.$onReset = onReset;
        this.$options = options;
        this.$onChoiceChanged = onChoiceChanged;
        this.$buttonState = buttonState;
        this.$onCancel = onCancel;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments are passed in constructor order, followed by the two invoke arguments cast to
        // m_2 and Integer.
        return FloorChoiceDialogContentKt.invokeFloorChoiceDialogContent(this.$title, this.$subtitle, this.$onSelect, this.$onDismiss, this.$onConfirm, this.$onReset, this.$options, this.$onChoiceChanged, this.$buttonState, this.$onCancel, this.$modifier, this.$$changed, this.$$changed1, this.$$changed2, (m_2) obj, (Integer) obj2);
    }
}
