/*
 * Re-sorts the commercial list. It records the new sort, shows a single skeleton row and awaits
 * getListAsync. It then shows the mapped list with its sort title, or reports the error and
 * restores the previous sort and list.
 */
package ru.bravilor.presentation.building.card

import ru.bravilor.R
import ru.bravilor.domain.search.CurrentSearchType
import ru.bravilor.presentation.building.flatlist.model.FlatListItems

internal suspend fun BuildingViewModel.sortCommercialList(
    selectedSort: String,
) {
    // Only "price" clears the title; any other key gets the area sort title.
    val selectedSortTitleRes = when (selectedSort) {
        "price" -> {
            null
        }
        else -> R.string.area_sort
    }
    // Repeating the current sort changes nothing and sends no request.
    if (selectedSort == currentSort) return
    val previousSort = currentSort
    currentSort = selectedSort
    val currentList = viewState.commercialList
    viewState = viewState.copy(commercialList = buildList<FlatListItems> {
        add(FlatListItems.FlatSkeletonItem)
    })
    val result = getListAsync().await()
    // A null result and null data both take the rollback path.
    result?.data.let { newList ->
        if (newList == null) {
            handleListLoadError(null)
            // Restoring the sort lets the same choice be retried past the early return.
            currentSort = previousSort
            viewState = viewState.copy(commercialList = currentList)
            return@let
        }
        val mapList = listMapper.map(newList, CurrentSearchType.COMMERCIAL).let {
            buildList<FlatListItems> { addAll(it) }
        }
        viewState = viewState.copy(commercialList = mapList, sortTitle = selectedSortTitleRes)
    }
}
