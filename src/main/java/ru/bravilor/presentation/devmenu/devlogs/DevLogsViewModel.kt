/*
 * Exposes recent analytics events as screen state, loaded once on construction, and sends GoBack
 * when onBackClick is called.
 */
package ru.bravilor.presentation.devmenu.devlogs

import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class DevLogsViewModel : BaseViewModel<DevLogsViewModel.State, DevLogsViewModel.Action>() {

    data class State(val logs: List<String>)

    sealed interface Action {
        data object GoBack : Action
    }

    init {
        getData()
    }

    fun getData() {
        setViewState(
            State(
                logs = Analytics.latestEvents.toList(),
            )
        )
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }
}
