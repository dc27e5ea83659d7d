/*
 * Packages one call to SearchScreenKt.SearchScreenContent as a two-argument function object. The
 * constructor snapshots the UI model, flags, sheet state, every screen callback, the modifier and
 * four int values into final fields. invoke later replays that exact call with the Composer and
 * Integer it receives, so the screen content can be drawn again with identical inputs. Because the
 * fields are final, new inputs need a new instance.
 */
package ru.bravilor.presentation.search;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState;
import ru.bravilor.presentation.search.model.SearchScreenUiModel;

public final class SearchScreenContentLambda implements Function2 {
    /**
     * Function0 fields are run without arguments and Function1 fields with one; being raw types,
     * their argument types are not checked at compile time, so a mismatch only fails when the
     * screen invokes the callback.
     */
    public final Function0 $onBackClick;
    public final Function1 $onBuildingChange;
    public final Function1 $onCityClick;
    public final Function1 $onDateChange;
    public final Function1 $onDistrictChange;
    public final Function0 $onDetailClick;
    public final Function1 $onFloorChange;
    public final Function0 $onHelpClick;
    public final Function0 $onInfoClick;
    public final Function0 $onResetClick;
    public final Function0 $onSaveClick;
    public final Function0 $onSearchClick;
    public final Function0 $onShareClick;
    public final Function1 $onSortChange;
    public final Function0 $onSubwayClick;
    public final Function1 $onTagChange;
    public final ButtonState $buttonState;
    public final State $sheetState;
    public final boolean $showBottomBar;
    /**
     * The constructor stores the model reference itself, so a replayed call sees the object's
     * current state rather than a snapshot of its contents.
     */
    public final SearchScreenUiModel $uiModel;
    /**
     * These three ints and $default are stored and forwarded untouched; this class never reads or
     * combines them, so their meaning lies entirely with SearchScreenContent.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final Modifier $modifier;
    public final Function1 $onAreaChange;
    public final Function0 $onFilterClick;
    public final Function1 $onMetroChange;
    public final Function1 $onPeriodChange;
    public final Function1 $onPriceChange;
    public final Function1 $onRentChange;
    public final Function1 $onRoomsChange;
    public final Function1 $onStatusChange;
    public final int $default;

    /**
     * Parameter order here matches the argument order invoke passes to SearchScreenContent, not
     * the field declaration order. Adding or moving a parameter means changing both this signature
     * and the invoke call, or values land in the wrong slots; callbacks of the same arity would
     * swap silently without any compile error.
     */
    public SearchScreenContentLambda(SearchScreenUiModel uiModel, boolean showBottomBar, ButtonState buttonState, State sheetState, Function0 onBackClick, Function0 onSearchClick, Function1 onCityClick, Function0 onFilterClick, Function0 onResetClick, Function1 onPriceChange, Function1 onAreaChange, Function1 onRoomsChange, Function1 onFloorChange, Function1 onMetroChange, Function1 onDistrictChange, Function1 onBuildingChange, Function1 onStatusChange, Function1 onSortChange, Function0 onSubwayClick, Function1 onPeriodChange, Function1 onRentChange, Function1 onDateChange, Function1 onTagChange, Function0 onSaveClick, Function0 onShareClick, Function0 onDetailClick, Function0 onInfoClick, Function0 onHelpClick, Modifier modifier, int changed, int changed1, int changed2, int defaultMask) {
        this.$uiModel = uiModel;
        this.$showBottomBar = showBottomBar;
        this.$buttonState = buttonState;
        this.$sheetState = sheetState;
        this.$onBackClick = onBackClick;
        this.$onSearchClick = onSearchClick;
        this.$onCityClick = onCityClick;
        this.$onFilterClick = onFilterClick;
        this.$onResetClick = onResetClick;
        this.$onPriceChange = onPriceChange;
        this.$onAreaChange = onAreaChange;
        this.$onRoomsChange = onRoomsChange;
        this.$onFloorChange = onFloorChange;
        this.$onMetroChange = onMetroChange;
        this.$onDistrictChange = onDistrictChange;
        this.$onBuildingChange = onBuildingChange;
        this.$onStatusChange = onStatusChange;
        this.$onSortChange = onSortChange;
        this.$onSubwayClick = onSubwayClick;
        this.$onPeriodChange = onPeriodChange;
        this.$onRentChange = onRentChange;
        this.$onDateChange = onDateChange;
        this.$onTagChange = onTagChange;
        this.$onSaveClick = onSaveClick;
        this.$onShareClick = onShareClick;
        this.$onDetailClick = onDetailClick;
        this.$onInfoClick = onInfoClick;
        this.$onHelpClick = onHelpClick;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
        this.$default = defaultMask;
    }

    /**
     * Returns whatever SearchScreenContent returns, so callers of this Function2 see that result
     * as a plain Object.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Composer and the second to Integer. Passing any other types
        // throws ClassCastException.
        return SearchScreenKt.SearchScreenContent(this.$uiModel, this.$showBottomBar, this.$buttonState, this.$sheetState, this.$onBackClick, this.$onSearchClick, this.$onCityClick, this.$onFilterClick, this.$onResetClick, this.$onPriceChange, this.$onAreaChange, this.$onRoomsChange, this.$onFloorChange, this.$onMetroChange, this.$onDistrictChange, this.$onBuildingChange, this.$onStatusChange, this.$onSortChange, this.$onSubwayClick, this.$onPeriodChange, this.$onRentChange, this.$onDateChange, this.$onTagChange, this.$onSaveClick, this.$onShareClick, this.$onDetailClick, this.$onInfoClick, this.$onHelpClick, this.$modifier, this.$$changed, this.$$changed1, this.$$changed2, this.$default, (Composer) obj, (Integer) obj2);
    }
}
