/*
 * Captures the flat filter state, fourteen slot functions and two ints as a Kotlin two-argument
 * function. Invoking it with a Composer and an Integer forwards the sixteen fields, then the
 * Composer and the unboxed int, to FlatFiltersScreenKt.flatFiltersEntry and returns its result.
 */
package ru.bravilor.presentation.building.flatfilters;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import ru.bravilor.presentation.search.model.FlatFiltersUi;

/**
 * Implements the raw Function2 type, so both arguments are checked only by the casts in invoke.
 */
public final class FlatFiltersScreenFunction2 implements Function2 {
    public final FlatFiltersUi filters;
    public final Function1 priceSlot;
    public final Function1 areaSlot;
    public final Function1 roomsSlot;
    public final Function1 floorSlot;
    public final Function1 buildingSlot;
    public final Function1 sortSlot;
    public final Function1 searchSlot;
    public final Function1 resetSlot;
    public final Function1 applySlot;
    public final Function0 closeSlot;
    public final Function0 headerSlot;
    public final Function0 footerSlot;
    public final Function0 extraSlot;
    /**
     * Filled from the columnsCount constructor parameter.
     */
    public final int columns;
    /**
     * Filled from the constructor's spacing parameter, despite the field name.
     */
    public final int count;

    /**
     * Stores each argument without checks; spacing lands in the count field.
     */
    public FlatFiltersScreenFunction2(FlatFiltersUi flatFiltersUi, Function1 priceSlot, Function1 areaSlot, Function1 roomsSlot, Function1 floorSlot, Function1 buildingSlot, Function1 sortSlot, Function1 searchSlot, Function1 resetSlot, Function1 applySlot, Function0 closeSlot, Function0 headerSlot, Function0 footerSlot, Function0 extraSlot, int columnsCount, int spacing) {
        this.filters = flatFiltersUi;
        this.priceSlot = priceSlot;
        this.areaSlot = areaSlot;
        this.roomsSlot = roomsSlot;
        this.floorSlot = floorSlot;
        this.buildingSlot = buildingSlot;
        this.sortSlot = sortSlot;
        this.searchSlot = searchSlot;
        this.resetSlot = resetSlot;
        this.applySlot = applySlot;
        this.closeSlot = closeSlot;
        this.headerSlot = headerSlot;
        this.footerSlot = footerSlot;
        this.extraSlot = extraSlot;
        this.columns = columnsCount;
        this.count = spacing;
    }

    /**
     * The first argument must be an Composer and the second a non-null Integer, or the cast or unboxing
     * throws.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Fields go in declaration order, with columns and count just before the Composer and the
        // int; flatFiltersEntry's parameter order must match.
        return FlatFiltersScreenKt.flatFiltersEntry(
                this.filters,
                this.priceSlot,
                this.areaSlot,
                this.roomsSlot,
                this.floorSlot,
                this.buildingSlot,
                this.sortSlot,
                this.searchSlot,
                this.resetSlot,
                this.applySlot,
                this.closeSlot,
                this.headerSlot,
                this.footerSlot,
                this.extraSlot,
                this.columns,
                this.count,
                (Composer) obj,
                ((Integer) obj2).intValue()
        );
    }
}
