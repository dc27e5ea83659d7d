/*
 * Shows the search-type tabs as a lazy-list row, with the selected index and tab list taken from
 * the screen model and the width of each tab from a State.
 */
package ru.bravilor.presentation.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import kotlin.Unit
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.tabs.SearchTabs
import ru.bravilor.presentation.search.model.SearchScreenUiModel

/** Элемент списка фильтров: вкладки типов поиска. */
internal class SearchTabsItem(
    private val ui: SearchScreenUiModel,
    private val tabWidth: State<Dp>,
    private val onTabClick: (Int) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        item: LazyItemScope,
    ) {
        // Reading tabWidth.value inside this composable subscribes it to that State, so a new
        // width recomposes the tabs without building a new item. Because fillMaxWidth comes before
        // padding, the tabs span the whole row while their content sits padding_medium in from
        // each side and below the top padding.
        SearchTabs(
            selectedIndex = ui.currentSearchType,
            items = ui.searchTypes,
            itemWidth = tabWidth.value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.padding_medium))
                .padding(top = dimensionResource(id = R.dimen.padding_medium)),
            onClick = onTabClick,
        )
    }
}
