/*
 * Checks the current screen state and the index just reached, and acts only for a Data state with
 * a non-null index.
 */
package ru.bravilor.presentation.building.flatlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Requests the next page once the last loaded flat is reached
internal fun loadMoreFlatsIfNeeded(state: State<FlatListViewModel.State?>, viewModel: FlatListViewModel, page: MutableState<Int>, i: Int?) {
    if (state.value?.type is FlatListViewModel.State.Type.Data && i != null) {
        val flats = (state.value?.type as FlatListViewModel.State.Type.Data).flats
        // With 20 flats, index 19 triggers a load. A list of fewer than 10 flats never pages. The
        // counter is raised first, so loadNextFlats receives the new page number.
        if (i >= flats.size - 1 && flats.size >= 10) {
            page.value = page.value + 1
            viewModel.loadNextFlats(page.value)
        }
    }
}
