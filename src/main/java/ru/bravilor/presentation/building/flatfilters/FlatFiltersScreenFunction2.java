package ru.bravilor.presentation.building.flatfilters;

import C8.l_2;
import C8.p_2;

import a0.m_2;

import ru.bravilor.presentation.search.model.FlatFiltersUi;

/**
 * Two-argument entry for the flat filters screen; the spacing parameter is stored in the field
 * named count.
 */
public final class FlatFiltersScreenFunction2 implements p_2 {
    public final FlatFiltersUi filters;
    public final l_2 priceSlot;
    public final l_2 areaSlot;
    public final l_2 roomsSlot;
    public final l_2 floorSlot;
    public final l_2 buildingSlot;
    public final l_2 sortSlot;
    public final l_2 searchSlot;
    public final l_2 resetSlot;
    public final l_2 applySlot;
    public final C8.a_2 closeSlot;
    public final C8.a_2 headerSlot;
    public final C8.a_2 footerSlot;
    public final C8.a_2 extraSlot;
    public final int columns;
    public final int count;

    public FlatFiltersScreenFunction2(FlatFiltersUi flatFiltersUi, l_2 priceSlot, l_2 areaSlot, l_2 roomsSlot, l_2 floorSlot, l_2 buildingSlot, l_2 sortSlot, l_2 searchSlot, l_2 resetSlot, l_2 applySlot, C8.a_2 closeSlot, C8.a_2 headerSlot, C8.a_2 footerSlot, C8.a_2 extraSlot, int columnsCount, int spacing) {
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
     * The first argument must be an m_2 and the second a non-null Integer, or the cast or unboxing
     * throws.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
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
                (m_2) obj,
                ((Integer) obj2).intValue()
        );
    }
}
