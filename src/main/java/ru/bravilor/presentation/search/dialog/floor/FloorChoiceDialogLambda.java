/*
 * Holds every argument for one call of FloorChoiceDialogContentKt.invokeFloorChoiceDialogContent
 * (title and subtitle texts; the select, dismiss, confirm, reset, change and cancel callbacks; the
 * option list, button state, modifier and three ints) and repeats that call each time invoke
 * receives a Composer and Integer. Fields are final, so one instance always reproduces the same
 * dialog inputs.
 */
package ru.bravilor.presentation.search.dialog.floor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import java.util.List;

import androidx.compose.ui.Modifier;

import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState;

public final class FloorChoiceDialogLambda implements Function2 {
    public final ButtonState $buttonState;
    public final Function0 $onCancel;
    public final Function0 $onConfirm;
    public final Function1 $onDismiss;
    public final Function1 $onSelect;
    public final Function1 $onChoiceChanged;
    public final Function0 $onReset;
    /**
     * The options list is stored by reference, so changes made to that list after construction are
     * seen on the next invoke.
     */
    public final List $options;
    public final String $subtitle;
    public final String $title;
    /**
     * Forwarded as given; nothing here interprets these ints.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final Modifier $modifier;

    /**
     * Callbacks of equal arity sit next to each other, such as onConfirm and onReset, so swapping
     * two in a caller compiles fine but wires the wrong action.
     */
    public FloorChoiceDialogLambda(String title, String subtitle, Function1 onSelect, Function1 onDismiss, Function0 onConfirm, Function0 onReset, List options, Function1 onChoiceChanged, ButtonState buttonState, Function0 onCancel, Modifier modifier, int changed, int changed1, int changed2) {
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
        // Composer and Integer.
        return FloorChoiceDialogContentKt.invokeFloorChoiceDialogContent(this.$title, this.$subtitle, this.$onSelect, this.$onDismiss, this.$onConfirm, this.$onReset, this.$options, this.$onChoiceChanged, this.$buttonState, this.$onCancel, this.$modifier, this.$$changed, this.$$changed1, this.$$changed2, (Composer) obj, (Integer) obj2);
    }
}
