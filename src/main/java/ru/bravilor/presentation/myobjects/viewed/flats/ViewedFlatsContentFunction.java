package ru.bravilor.presentation.myobjects.viewed.flats;

import functions.ContentFunction1;
import functions.SuspendFunction2;

import layout.LayoutScope;

import style.TypeStyle;

import ui.Theme;

/**
 * Holds the values captured for the viewed-flats list and hands them, together with the layout
 * scope, to addFlatItems when invoked.
 */
public final class ViewedFlatsContentFunction implements ContentFunction1 {
    public final Theme theme;
    public final TypeStyle actions;
    public final java.util.List flats;
    public final ContentFunction1 onFlatClick;
    public final SuspendFunction2 onLoadMore;

    public ViewedFlatsContentFunction(java.util.List list, Theme theme, TypeStyle typeStyle, ContentFunction1 contentFunction1, SuspendFunction2 suspendFunction2) {
        this.flats = list;
        this.theme = theme;
        this.actions = typeStyle;
        this.onFlatClick = contentFunction1;
        this.onLoadMore = suspendFunction2;
    }

    @Override // functions.ContentFunction1
    public final Object invoke(Object obj) {
        // The argument must be a LayoutScope, or the cast throws ClassCastException.
        return ViewedFlatsContentKt.addFlatItems(this.flats, this.theme, this.actions, this.onFlatClick, this.onLoadMore, (LayoutScope) obj);
    }

}
