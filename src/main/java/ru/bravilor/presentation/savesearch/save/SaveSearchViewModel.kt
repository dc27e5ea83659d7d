/*
 * Drives a save-search screen. It starts with an empty title and a disabled save button, loads the
 * search description from the repository, and then enables the button. Title input updates the
 * state, and a save click marks the button as loading, saves with the current title and emits
 * Close. Failures in loading or saving go through handleError.
 */
package ru.bravilor.presentation.savesearch.save

import ru.bravilor.R
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class SaveSearchViewModel(
    private val searchRepository: SearchRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<SaveSearchViewModel.State, SaveSearchViewModel.Action>() {

    /**
     * The button starts disabled, so no save can start until the description load finishes or
     * fails.
     */
    init {
        viewState = State(
            searchTitle = "",
            searchText = "",
            buttonState = ButtonState(text = resourcesProvider.getString(R.string.save_button), enabled = false)
        )
        getSearchDescription()
    }

    private fun getSearchDescription() {
        launch(
            onError = ::handleError
        ) {
            val description = searchRepository.getSearchDescription()
            viewState = viewState.copy(
                searchText = description,
                buttonState = viewState.buttonState.copy(enabled = true)
            )
        }
    }

    /**
     * The throwable is not inspected, and this launch passes no onError of its own.
     */
    private fun handleError(throwable: Throwable) {
        launch {
            viewState = viewState.copy(buttonState = viewState.buttonState.copy(enabled = true, loading = false))
            sendStatisticError()
        }
    }

    fun onButtonClick() {
        launch(
            onError = ::handleError
        ) {
            // The loading flag is never reset in this method; on failure handleError re-enables
            // the button and clears loading, and on success the screen is expected to
            // close.
            viewState = viewState.copy(buttonState = viewState.buttonState.copy(loading = true))
            searchRepository.saveSearch(viewState.searchTitle)
            sendAction(Action.Close)
        }
    }

    /**
     * Clearing goes through onTitleInput with an empty string, and onButtonClick never checks the
     * title, so an empty title can be saved.
     */
    fun onTitleClear() {
        onTitleInput("")
    }

    fun onTitleInput(newText: String) {
        viewState = viewState.copy(searchTitle = newText)
    }

    sealed interface Action {
        data object Close : Action
    }

    data class State(
        val searchTitle: String,
        val searchText: String,
        val buttonState: ButtonState
    )
}
