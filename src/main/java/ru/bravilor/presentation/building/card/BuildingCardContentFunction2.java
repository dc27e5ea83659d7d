package ru.bravilor.presentation.building.card;

import C8.a_2;
import C8.l_2;

import X.M0_2;

import a0.m_2;

import java.util.List;

import m0.i_2;

import ru.bravilor.presentation.base.compose.elements.map.MiniMapState;
import ru.bravilor.presentation.building.card.model.BuildingUi;

/**
 * Two-argument counterpart for building content: it keeps every value and forwards it with the two
 * call-time arguments.
 */
public final class BuildingCardContentFunction2 implements C8.p_2 {
    public final BuildingUi building;
    public final boolean showMap;
    public final List feedItems;
    public final a_2 header;
    public final C8.p_2 mainContent;
    public final l_2 titleSlot;
    public final l_2 subtitleSlot;
    public final l_2 priceSlot;
    public final a_2 badgeSlot;
    public final l_2 gallerySlot;
    public final l_2 mapSlot;
    public final a_2 footerSlot;
    public final l_2 sidebarSlot;
    public final a_2 overlaySlot;
    public final l_2 bottomSlot;
    public final a_2 fabSlot;
    public final M0_2 theme;
    public final MiniMapState miniMap;
    public final i_2 scrollState;
    public final int columns;
    public final int spacing;
    public final int height;

    /**
     * The modifier, rowHeight and height parameters are stored in the scrollState, spacing and
     * height fields; the list is kept by reference.
     */
    public BuildingCardContentFunction2(BuildingUi buildingUi, boolean isMapEnabled, List list, a_2 header, C8.p_2 mainContent, l_2 titleSlot, l_2 subtitleSlot, l_2 priceSlot, a_2 badgeSlot, l_2 gallerySlot, l_2 mapSlot, a_2 footerSlot, l_2 sidebarSlot, a_2 overlaySlot, l_2 bottomSlot, a_2 fabSlot, M0_2 themeState, MiniMapState miniMapState, i_2 modifier, int columnsCount, int rowHeight, int height) {
        this.building = buildingUi;
        this.showMap = isMapEnabled;
        this.feedItems = list;
        this.header = header;
        this.mainContent = mainContent;
        this.titleSlot = titleSlot;
        this.subtitleSlot = subtitleSlot;
        this.priceSlot = priceSlot;
        this.badgeSlot = badgeSlot;
        this.gallerySlot = gallerySlot;
        this.mapSlot = mapSlot;
        this.footerSlot = footerSlot;
        this.sidebarSlot = sidebarSlot;
        this.overlaySlot = overlaySlot;
        this.bottomSlot = bottomSlot;
        this.fabSlot = fabSlot;
        this.theme = themeState;
        this.miniMap = miniMapState;
        this.scrollState = modifier;
        this.columns = columnsCount;
        this.spacing = rowHeight;
        this.height = height;
    }

    /**
     * The first argument must be an m_2 and the second a non-null Integer, or the cast or unboxing
     * throws.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return BuildingContentKt.buildingContent(
                this.building,
                this.showMap,
                this.feedItems,
                this.header,
                this.mainContent,
                this.titleSlot,
                this.subtitleSlot,
                this.priceSlot,
                this.badgeSlot,
                this.gallerySlot,
                this.mapSlot,
                this.footerSlot,
                this.sidebarSlot,
                this.overlaySlot,
                this.bottomSlot,
                this.fabSlot,
                this.theme,
                this.miniMap,
                this.scrollState,
                this.columns,
                this.spacing,
                this.height,
                (m_2) obj,
                ((Integer) obj2).intValue()
        );
    }
}
