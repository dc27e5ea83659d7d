/*
 * Function object that, when invoked with a LazyListScope, passes its captured privileges list,
 * click callback, padding, colors and density to PrivilegesContentKt.addPrivilegeItems and returns
 * that call's result. All five values are fixed at construction.
 */
package ru.bravilor.presentation.profile.loyalty.privileges;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;

import ru.bravilor.presentation.base.compose.themes.PNColors;

import androidx.compose.ui.unit.Density;

public final class PrivilegesContentFunction implements Function1 {
    public final float padding;
    public final PNColors colors;
    /**
     * The captured screen density.
     */
    public final Density density;
    public final Function1 onPrivilegeClick;
    public final java.util.List privileges;

    /**
     * The Density argument named pageChangeReasonListener is stored as density; the arguments are
     * stored and later passed in the order given.
     */
    public PrivilegesContentFunction(java.util.List list, Function1 contentFunction1, float f, PNColors colors, Density pageChangeReasonListener) {
        this.privileges = list;
        this.onPrivilegeClick = contentFunction1;
        this.padding = f;
        this.colors = colors;
        this.density = pageChangeReasonListener;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The argument must be a LazyListScope, or the cast throws.
        return PrivilegesContentKt.addPrivilegeItems(this.privileges, this.onPrivilegeClick, this.padding, this.colors, this.density, (LazyListScope) obj);
    }

}
