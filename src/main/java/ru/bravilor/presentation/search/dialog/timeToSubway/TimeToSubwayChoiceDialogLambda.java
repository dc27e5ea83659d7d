package ru.bravilor.presentation.search.dialog.timeToSubway;

import C8.l_2;

import D.x_2;

import java.util.List;

/**
 * Captures the list state so that populateLazyColumn can fill the given x_2 scope.
 */
public final class TimeToSubwayChoiceDialogLambda implements l_2 {
    public final int $selectedIndex;
    public final float $spacing;
    public final List $labels;
    public final List $options;
    public final l_2 $onDismiss;
    public final l_2 $onSelect;

    public TimeToSubwayChoiceDialogLambda(int selectedIndex, List options, List labels, float spacing, l_2 onSelect, l_2 onDismiss) {
        this.$selectedIndex = selectedIndex;
        this.$options = options;
        this.$labels = labels;
        this.$spacing = spacing;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument must be an x_2, otherwise the cast throws.
        return TimeToSubwayChoiceDialogContentKt.populateLazyColumn(this.$selectedIndex, this.$options, this.$labels, this.$spacing, this.$onSelect, this.$onDismiss, (x_2) obj);
    }
}
