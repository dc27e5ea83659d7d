/*
 * Holds the building card's content state and twenty-two captured values as a Kotlin two-argument
 * function. Invoking it with a Composer and an Integer forwards the fields, then the Composer and
 * the unboxed int, to BuildingContentKt.buildingContent and returns its result. Several fields are
 * stored under names that differ from the constructor parameters that fill them.
 */
package ru.bravilor.presentation.building.card;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.material3.SnackbarHostState;

import androidx.compose.runtime.Composer;

import java.util.List;

import androidx.compose.ui.Modifier;

import ru.bravilor.presentation.base.compose.elements.map.MiniMapState;
import ru.bravilor.presentation.building.card.model.BuildingUi;

/**
 * Implements the raw Function2 type, so both invoke arguments arrive as Object and are cast only
 * at call time.
 */
public final class BuildingCardContentFunction2 implements Function2 {
    public final BuildingUi building;
    public final boolean showMap;
    public final List feedItems;
    public final Function0 header;
    public final Function2 mainContent;
    public final Function1 titleSlot;
    public final Function1 subtitleSlot;
    public final Function1 priceSlot;
    public final Function0 badgeSlot;
    public final Function1 gallerySlot;
    public final Function1 mapSlot;
    public final Function0 footerSlot;
    public final Function1 sidebarSlot;
    public final Function0 overlaySlot;
    public final Function1 bottomSlot;
    public final Function0 fabSlot;
    /**
     * Holds the themeState argument, a SnackbarHostState.
     */
    public final SnackbarHostState theme;
    public final MiniMapState miniMap;
    /**
     * Holds the constructor's modifier argument, a Modifier, despite the field name.
     */
    public final Modifier scrollState;
    public final int columns;
    /**
     * Filled from the rowHeight constructor parameter.
     */
    public final int spacing;
    public final int height;

    /**
     * Stores each argument in its field without checks; note that modifier goes into scrollState
     * and rowHeight into spacing.
     */
    public BuildingCardContentFunction2(BuildingUi buildingUi, boolean isMapEnabled, List list, Function0 header, Function2 mainContent, Function1 titleSlot, Function1 subtitleSlot, Function1 priceSlot, Function0 badgeSlot, Function1 gallerySlot, Function1 mapSlot, Function0 footerSlot, Function1 sidebarSlot, Function0 overlaySlot, Function1 bottomSlot, Function0 fabSlot, SnackbarHostState themeState, MiniMapState miniMapState, Modifier modifier, int columnsCount, int rowHeight, int height) {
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
     * The first argument must be an Composer and the second a non-null Integer, or the cast or unboxing
     * throws.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Forwards the twenty-two fields in declaration order, then the Composer and the int;
        // buildingContent's parameter order must match this sequence.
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
                (Composer) obj,
                ((Integer) obj2).intValue()
        );
    }
}
