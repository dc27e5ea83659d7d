package ru.bravilor.presentation.search;

import C8.a_2;
import C8.l_2;
import C8.p_2;

import a0.A1_2;
import a0.m_2;

import m0.i_2;

import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState;
import ru.bravilor.presentation.search.model.SearchScreenUiModel;

/**
 * Holds every argument of SearchScreenContent so the screen can be composed again with exactly the
 * same inputs.
 */
public final class SearchScreenContentLambda implements p_2 {
    public final a_2 $onBackClick;
    public final l_2 $onBuildingChange;
    public final l_2 $onCityClick;
    public final l_2 $onDateChange;
    public final l_2 $onDistrictChange;
    public final a_2 $onDetailClick;
    public final l_2 $onFloorChange;
    public final a_2 $onHelpClick;
    public final a_2 $onInfoClick;
    public final a_2 $onResetClick;
    public final a_2 $onSaveClick;
    public final a_2 $onSearchClick;
    public final a_2 $onShareClick;
    public final l_2 $onSortChange;
    public final a_2 $onSubwayClick;
    public final l_2 $onTagChange;
    public final ButtonState $buttonState;
    public final A1_2 $sheetState;
    public final boolean $showBottomBar;
    public final SearchScreenUiModel $uiModel;
    /**
     * The three changed values and the default mask are passed on unchanged. Their bit layout
     * belongs to SearchScreenContent, so they must stay in the same order as its parameters.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final i_2 $modifier;
    public final l_2 $onAreaChange;
    public final a_2 $onFilterClick;
    public final l_2 $onMetroChange;
    public final l_2 $onPeriodChange;
    public final l_2 $onPriceChange;
    public final l_2 $onRentChange;
    public final l_2 $onRoomsChange;
    public final l_2 $onStatusChange;
    public final int $default;

    /**
     * The parameter order differs from the field declaration order. Only the order in the invoke
     * call has to match SearchScreenContent.
     */
    public SearchScreenContentLambda(SearchScreenUiModel uiModel, boolean showBottomBar, ButtonState buttonState, A1_2 sheetState, a_2 onBackClick, a_2 onSearchClick, l_2 onCityClick, a_2 onFilterClick, a_2 onResetClick, l_2 onPriceChange, l_2 onAreaChange, l_2 onRoomsChange, l_2 onFloorChange, l_2 onMetroChange, l_2 onDistrictChange, l_2 onBuildingChange, l_2 onStatusChange, l_2 onSortChange, a_2 onSubwayClick, l_2 onPeriodChange, l_2 onRentChange, l_2 onDateChange, l_2 onTagChange, a_2 onSaveClick, a_2 onShareClick, a_2 onDetailClick, a_2 onInfoClick, a_2 onHelpClick, i_2 modifier, int changed, int changed1, int changed2, int defaultMask) {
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

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to m_2 and the second to Integer. Passing any other types
        // throws ClassCastException.
        return SearchScreenKt.SearchScreenContent(this.$uiModel, this.$showBottomBar, this.$buttonState, this.$sheetState, this.$onBackClick, this.$onSearchClick, this.$onCityClick, this.$onFilterClick, this.$onResetClick, this.$onPriceChange, this.$onAreaChange, this.$onRoomsChange, this.$onFloorChange, this.$onMetroChange, this.$onDistrictChange, this.$onBuildingChange, this.$onStatusChange, this.$onSortChange, this.$onSubwayClick, this.$onPeriodChange, this.$onRentChange, this.$onDateChange, this.$onTagChange, this.$onSaveClick, this.$onShareClick, this.$onDetailClick, this.$onInfoClick, this.$onHelpClick, this.$modifier, this.$$changed, this.$$changed1, this.$$changed2, this.$default, (m_2) obj, (Integer) obj2);
    }
}
