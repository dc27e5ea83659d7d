package ru.bravilor.presentation.profile.loyalty.privileges;

import functions.ContentFunction1;

import layout.LayoutScope;

import ui.Colors;

import pager.PageChangeListener;

/**
 * Holds the values captured for the privileges list and passes them, with the layout scope, to
 * addPrivilegeItems.
 */
public final class PrivilegesContentFunction implements ContentFunction1 {
    public final float padding;
    public final Colors colors;
    /**
     * The name density refers to a PageChangeListener and is kept unchanged from the code.
     */
    public final PageChangeListener density;
    public final ContentFunction1 onPrivilegeClick;
    public final java.util.List privileges;

    public PrivilegesContentFunction(java.util.List list, ContentFunction1 contentFunction1, float f, Colors colors, PageChangeListener pageChangeReasonListener) {
        this.privileges = list;
        this.onPrivilegeClick = contentFunction1;
        this.padding = f;
        this.colors = colors;
        this.density = pageChangeReasonListener;
    }

    @Override // functions.ContentFunction1
    public final Object invoke(Object obj) {
        // The argument must be a LayoutScope, or the cast throws.
        return PrivilegesContentKt.addPrivilegeItems(this.privileges, this.onPrivilegeClick, this.padding, this.colors, this.density, (LayoutScope) obj);
    }

}
