package ru.bravilor.presentation.search.dialog.timeToSubway;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

/**
 * Captures the list state so that populateLazyColumn can fill the given LazyListScope scope.
 */
public final class TimeToSubwayChoiceDialogLambda implements Function1 {
    public final int $selectedIndex;
    public final float $spacing;
    public final List $labels;
    public final List $options;
    public final Function1 $onDismiss;
    public final Function1 $onSelect;

    public TimeToSubwayChoiceDialogLambda(int selectedIndex, List options, List labels, float spacing, Function1 onSelect, Function1 onDismiss) {
        this.$selectedIndex = selectedIndex;
        this.$options = options;
        this.$labels = labels;
        this.$spacing = spacing;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument must be an LazyListScope, otherwise the cast throws.
        return TimeToSubwayChoiceDialogContentKt.populateLazyColumn(this.$selectedIndex, this.$options, this.$labels, this.$spacing, this.$onSelect, this.$onDismiss, (LazyListScope) obj);
    }
}
