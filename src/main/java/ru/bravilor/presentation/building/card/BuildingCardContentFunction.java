/*
 * Holds the building card's state and eighteen captured values as a Kotlin one-argument function.
 * Invoking it with a LazyListScope forwards all of them, followed by the scope, to
 * BuildingContentKt.buildingScreen and returns that call's result.
 */
package ru.bravilor.presentation.building.card;

import kotlin.jvm.functions.Function2;
import com.valentinilk.shimmer.Shimmer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.List;

import ru.bravilor.presentation.base.compose.elements.map.MiniMapState;
import ru.bravilor.presentation.building.card.model.BuildingUi;

/**
 * Implements the raw Function1 type, so invoke takes and returns Object with no compile-time check
 * on the argument.
 */
public final class BuildingCardContentFunction implements Function1 {
    /**
     * Every field is public, final and set only by the constructor, so repeated invocations pass
     * identical values.
     */
    public final BuildingUi building;
    public final MiniMapState miniMap;
    public final boolean expanded;
    public final List items;
    public final Function0 headerSlot;
    public final Function2 contentSlot;
    public final Function1 titleSlot;
    public final Function1 priceSlot;
    public final Function1 actionsSlot;
    public final Function0 footerSlot;
    public final Function1 detailsSlot;
    public final Function0 gallerySlot;
    public final Function0 mapSlot;
    public final Function1 sidebarSlot;
    public final Function1 bottomSlot;
    public final Function0 overlaySlot;
    public final Shimmer theme;
    public final Function1 footerExtraSlot;

    /**
     * Stores each argument unchanged in the matching field; nothing is checked for null, so nulls
     * reach buildingScreen as they are.
     */
    public BuildingCardContentFunction(BuildingUi buildingUi, MiniMapState miniMapState, boolean isExpanded, List recyclerItems, Function0 headerSlotContent, Function2 contentSlotContent, Function1 titleSlotContent, Function1 priceSlotContent, Function1 actionsSlotContent, Function0 footerSlotContent, Function1 detailsSlotContent, Function0 gallerySlotContent, Function0 mapSlotContent, Function1 sidebarSlotContent, Function1 bottomSlotContent, Function0 overlaySlotContent, Shimmer theme, Function1 footerExtraSlotContent) {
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
     * The argument must be an LazyListScope or the cast throws ClassCastException; the fields are passed on
     * in the same order as the constructor takes them.
     */
    @Override
    public final Object invoke(Object obj) {
        // The scope goes last, after the eighteen fields; adding or reordering a field here must
        // follow buildingScreen's parameter order.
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
                (LazyListScope) obj
        );
    }
}
