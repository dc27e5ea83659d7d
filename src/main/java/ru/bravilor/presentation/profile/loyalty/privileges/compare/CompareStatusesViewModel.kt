/*
 * Loads the privilege comparison from the repository and exposes it as a Loading, Data or Error
 * state through the base view model. Loading starts as soon as the view model is created, and
 * loadPrivileges stays public so it can be run again later. A thrown failure, a null response, a
 * missing result or a present error all end in handleError. handleError shows one common error
 * screen and reports a statistic error. Back navigation is sent as a one-shot GoBack action rather
 * than as state.
 */
package ru.bravilor.presentation.profile.loyalty.privileges.compare

import ru.bravilor.R
import ru.bravilor.domain.cabinet.privileges.PrivilegesRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.profile.loyalty.privileges.compare.mapper.CompareStatusesMapper

class CompareStatusesViewModel(
    private val repository: PrivilegesRepository,
    private val mapper: CompareStatusesMapper,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<CompareStatusesViewModel.State, CompareStatusesViewModel.Action>() {

    data class State(
        val type: Type
    ){
        sealed class Type {
            object Loading : Type()
            data class Data(
                val description: String,
                val table: Pair<List<String>, Map<String, List<String>>>
            ) : Type() {
                data class TableRowData(val title: String, val info: Map<String, String>)
            }
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int
            ) : Type()
        }
    }

    sealed interface Action {
        object GoBack : Action
    }

    /**
     * The load starts here, so the first state a subscriber sees is Loading, unless the base class
     * emits an earlier one.
     */
    init {
        loadPrivileges()
    }

    /**
     * The Error state is rebuilt from string resources on each call, so its texts follow the
     * current resources.
     */
    private fun getCommonError() = State(
        type = State.Type.Error(
            title = resourcesProvider.getString(R.string.data_not_found),
            subtitle = resourcesProvider.getString(R.string.try_again_later),
            buttonText = resourcesProvider.getString(R.string.update),
            imageRes = R.drawable.img_empty_map
        )
    )

    /**
     * The throwable is never read, so a thrown exception and a bad response (passed as null) show
     * the same screen.
     */
    private fun handleError(error: Throwable?) {
        setViewState(getCommonError())
        // Reporting runs in its own coroutine, so the error state is set without waiting for it.
        launch { sendStatisticError() }
    }

     fun loadPrivileges() {
         launch(
             onError = ::handleError
        ) {
            // Each call resets the state to Loading, so a repeat load replaces earlier Data or
            // Error.
            setViewState(state = State(type = State.Type.Loading))
            val compareResponse = repository.getPrivilegeCompare()
            val response = compareResponse?.result
            val error = compareResponse?.error

            // A null compareResponse makes both values null, so it falls to the error branch, as
            // does a result that comes with an error.
            if (response != null && error == null) {
                setViewState(
                    state = State(
                        type = State.Type.Data(
                            description = response.description.orEmpty(),
                            table = mapper.mapTable(response)
                        )
                    )
                )
            } else {
                handleError(null)
            }
        }
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }
}
