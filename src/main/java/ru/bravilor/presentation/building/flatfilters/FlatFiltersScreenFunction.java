package ru.bravilor.presentation.building.flatfilters;

import C8.l_2;

import D.x_2;

import ru.bravilor.presentation.search.model.FlatFiltersUi;

/**
 * Keeps the flat filters state and slot lambdas for a deferred one-argument call to
 * populateFlatFilterItems.
 */
public final class FlatFiltersScreenFunction implements l_2 {
    public final FlatFiltersUi filters;
    public final l_2 priceSlot;
    public final l_2 areaSlot;
    public final l_2 roomsSlot;
    public final C8.a_2 floorSlot;
    public final C8.a_2 buildingSlot;
    public final l_2 sortSlot;
    public final l_2 searchSlot;
    public final l_2 resetSlot;
    public final l_2 applySlot;
    public final C8.a_2 closeSlot;
    public final C8.a_2 headerSlot;
    public final l_2 footerSlot;
    public final l_2 extraSlot;

    public FlatFiltersScreenFunction(FlatFiltersUi flatFiltersUi, l_2 priceSlot, l_2 areaSlot, l_2 roomsSlot, C8.a_2 floorSlot, C8.a_2 buildingSlot, l_2 sortSlot, l_2 searchSlot, l_2 resetSlot, l_2 applySlot, C8.a_2 closeSlot, C8.a_2 headerSlot, l_2 footerSlot, l_2 extraSlot) {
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
     * The argument is cast to x_2, so any other type throws ClassCastException; field order
     * matches the callee's parameters.
     */
    @Override
    public final Object invoke(Object obj) {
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
                (x_2) obj
        );
    }
}
