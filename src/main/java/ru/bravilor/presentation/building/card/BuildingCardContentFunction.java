package ru.bravilor.presentation.building.card;

import C8.a_2;
import C8.l_2;

import D.x_2;

import java.util.List;

import ru.bravilor.presentation.base.compose.elements.map.MiniMapState;
import ru.bravilor.presentation.building.card.model.BuildingUi;

/**
 * Holds the building card's state and slot contents so the single-argument invoke can render the
 * screen later.
 */
public final class BuildingCardContentFunction implements l_2 {
    public final BuildingUi building;
    public final MiniMapState miniMap;
    public final boolean expanded;
    public final List items;
    public final a_2 headerSlot;
    public final C8.p_2 contentSlot;
    public final l_2 titleSlot;
    public final l_2 priceSlot;
    public final l_2 actionsSlot;
    public final a_2 footerSlot;
    public final l_2 detailsSlot;
    public final a_2 gallerySlot;
    public final a_2 mapSlot;
    public final l_2 sidebarSlot;
    public final l_2 bottomSlot;
    public final a_2 overlaySlot;
    public final A7.a_2 theme;
    public final l_2 footerExtraSlot;

    /**
     * Every argument is stored as given, with no copy or null check, so the list is shared with
     * the caller.
     */
    public BuildingCardContentFunction(BuildingUi buildingUi, MiniMapState miniMapState, boolean isExpanded, List recyclerItems, a_2 headerSlotContent, C8.p_2 contentSlotContent, l_2 titleSlotContent, l_2 priceSlotContent, l_2 actionsSlotContent, a_2 footerSlotContent, l_2 detailsSlotContent, a_2 gallerySlotContent, a_2 mapSlotContent, l_2 sidebarSlotContent, l_2 bottomSlotContent, a_2 overlaySlotContent, A7.a_2 theme, l_2 footerExtraSlotContent) {
        this.building = buildingUi;
        this.miniMap = miniMapState;
        this.expanded = isExpanded;
        this.items = recyclerItems;
        this.headerSlot = headerSlotContent;
        this.contentSlot = contentSlotContent;
        this.titleSlot = titleSlotContent;
        this.priceSlot = priceSlotContent;
        this.actionsSlot = actionsSlotContent;
        this.footerSlot = footerSlotContent;
        this.detailsSlot = detailsSlotContent;
        this.gallerySlot = gallerySlotContent;
        this.mapSlot = mapSlotContent;
        this.sidebarSlot = sidebarSlotContent;
        this.bottomSlot = bottomSlotContent;
        this.overlaySlot = overlaySlotContent;
        this.theme = theme;
        this.footerExtraSlot = footerExtraSlotContent;
    }

    /**
     * The argument must be an x_2 or the cast throws ClassCastException; the fields are passed on
     * in the same order as the constructor takes them.
     */
    @Override
    public final Object invoke(Object obj) {
        return BuildingContentKt.buildingScreen(
                this.building,
                this.miniMap,
                this.expanded,
                this.items,
                this.headerSlot,
                this.contentSlot,
                this.titleSlot,
                this.priceSlot,
                this.actionsSlot,
                this.footerSlot,
                this.detailsSlot,
                this.gallerySlot,
                this.mapSlot,
                this.sidebarSlot,
                this.bottomSlot,
                this.overlaySlot,
                this.theme,
                this.footerExtraSlot,
                (x_2) obj
        );
    }
}
