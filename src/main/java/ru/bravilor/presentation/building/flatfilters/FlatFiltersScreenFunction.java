/*
 * Captures the flat filter state and thirteen slot functions as a Kotlin one-argument function.
 * Invoking it with a LazyListScope forwards the filters, the slots and then the scope to
 * FlatFiltersScreenKt.populateFlatFilterItems and returns that call's result.
 */
package ru.bravilor.presentation.building.flatfilters;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;

import ru.bravilor.presentation.search.model.FlatFiltersUi;

/**
 * Implements the raw Function1 type, so the argument is typed only by the cast inside invoke.
 */
public final class FlatFiltersScreenFunction implements Function1 {
    /**
     * Every field is public, final and assigned once in the constructor.
     */
    public final FlatFiltersUi filters;
    public final Function1 priceSlot;
    public final Function1 areaSlot;
    public final Function1 roomsSlot;
    public final Function0 floorSlot;
    public final Function0 buildingSlot;
    public final Function1 sortSlot;
    public final Function1 searchSlot;
    public final Function1 resetSlot;
    public final Function1 applySlot;
    public final Function0 closeSlot;
    public final Function0 headerSlot;
    public final Function1 footerSlot;
    public final Function1 extraSlot;

    /**
     * Stores each argument unchanged; none is checked for null.
     */
    public FlatFiltersScreenFunction(FlatFiltersUi flatFiltersUi, Function1 priceSlot, Function1 areaSlot, Function1 roomsSlot, Function0 floorSlot, Function0 buildingSlot, Function1 sortSlot, Function1 searchSlot, Function1 resetSlot, Function1 applySlot, Function0 closeSlot, Function0 headerSlot, Function1 footerSlot, Function1 extraSlot) {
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
    }

    /**
     * The argument is cast to LazyListScope, so any other type throws ClassCastException; field order
     * matches the callee's parameters.
     */
    @Override
    public final Object invoke(Object obj) {
        // Fourteen fields are passed, then the scope as the fifteenth argument.
        return FlatFiltersScreenKt.populateFlatFilterItems(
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
                (LazyListScope) obj
        );
    }
}
