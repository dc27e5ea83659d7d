package ru.bravilor.presentation.building.card

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal fun loadNextCommercialPage(
    index: Int?,
    isCommercial: Boolean,
    viewModel: BuildingViewModel,
    state: State<BuildingViewModel.State>,
    page: MutableState<Int>,
) {
    // Loads only once data is shown, for commercial lists, when the last item is reached.
    if (state.value.type is BuildingViewModel.State.Type.Data
        && isCommercial
        && index != null
        && index >= state.value.commercialList.size - 1
    ) {
        // Page is bumped before the request, so the view model gets the next page number. An empty
        // list makes size - 1 equal -1, so any index passes here (the caller asks for no page then).
        page.value++
        viewModel.loadNextCommercialList(page.value)
    }
}
