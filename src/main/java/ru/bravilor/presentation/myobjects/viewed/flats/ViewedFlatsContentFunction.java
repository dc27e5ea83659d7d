/*
 * Function object that, when invoked with a LazyListScope, passes its five captured values and
 * that scope to ViewedFlatsContentKt.addFlatItems and returns that call's result. The values are
 * fixed at construction and never change.
 */
package ru.bravilor.presentation.myobjects.viewed.flats;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListScope;

import com.valentinilk.shimmer.Shimmer;

import androidx.compose.runtime.State;

public final class ViewedFlatsContentFunction implements Function1 {
    public final State theme;
    public final Shimmer actions;
    public final java.util.List flats;
    public final Function1 onFlatClick;
    public final Function2 onLoadMore;

    /**
     * The list comes first here but is stored as flats; the other four arguments are stored in the
     * order they are given.
     */
    public ViewedFlatsContentFunction(java.util.List list, State theme, Shimmer typeStyle, Function1 contentFunction1, Function2 suspendFunction2) {
        this.flats = list;
        this.theme = theme;
        this.actions = typeStyle;
        this.onFlatClick = contentFunction1;
        this.onLoadMore = suspendFunction2;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The argument must be a LazyListScope, or the cast throws ClassCastException.
        return ViewedFlatsContentKt.addFlatItems(this.flats, this.theme, this.actions, this.onFlatClick, this.onLoadMore, (LazyListScope) obj);
    }

}
