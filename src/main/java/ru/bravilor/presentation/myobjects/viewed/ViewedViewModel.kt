/*
 * Keeps the tab state for a two-page screen with buildings first and flats second; the page list
 * is fixed at creation and only the selected index changes.
 */
package ru.bravilor.presentation.myobjects.viewed

import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class ViewedViewModel :
    BaseViewModel<ViewedViewModel.State, ViewedViewModel.Action>() {

    init {
        viewState = State(listOf(State.ViewedPage.Buildings, State.ViewedPage.Flats), 0)
    }

    /**
     * The index is expected to match a position in pages, 0 for Buildings and 1 for Flats.
     */
    fun onTabChanged(index: Int) {
        viewState = viewState.copy(
            currentPage = index
        )
    }

    data class State(
        val pages: List<ViewedPage>,
        val currentPage: Int,
    ) {
        sealed class ViewedPage {
            object Buildings : ViewedPage()

            object Flats : ViewedPage()
        }
    }

    sealed interface Action {
        object GoBack : Action
    }
}
