/*
 * Drives the My Objects screen state and its one-shot UI actions. On creation it stores the
 * requested tab index in TabPosSaver, then watches the registration token from
 * SharedPreferencesHelper and emits a new State for each value. The click and result handlers only
 * forward Actions through sendAction for the UI to carry out.
 */
package ru.bravilor.presentation.myobjects

import android.view.View

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class MyObjectsScreenViewModel(
    private val tab: String?,
    private val sp: SharedPreferencesHelper
) : BaseViewModel<MyObjectsScreenViewModel.State, MyObjectsScreenViewModel.Action>() {

    init {
        // Maps the tab name to a pager index: "viewed" is 4, "comparison" is 3, "contract" is 2,
        // "buy" is 1, anything else, null included, is 0. The index is stored globally in
        // TabPosSaver before any state is emitted.
        if(tab == "contract")
            TabPosSaver.currentMyObjectsTab = 2
        else if (tab == "buy")
            TabPosSaver.currentMyObjectsTab = 1
        else if (tab == "comparison")
            TabPosSaver.currentMyObjectsTab = 3
        else if (tab == "viewed")
            TabPosSaver.currentMyObjectsTab = 4
        else
            TabPosSaver.currentMyObjectsTab = 0
        // A non-blank token emits the stored tab index with a freshly generated id, while a null
        // or blank token emits a state with both fields null. Collection runs for the life of
        // viewModelScope.
        sp.getRegisterTokenAsFlow().onEach {
            if(it != null && it.isNotBlank()){
                setViewState(
                    State(
                        tab = TabPosSaver.currentMyObjectsTab
                    )
                )
            }
            else{
                setViewState(State(id = null, tab = null))
            }
        }.launchIn(viewModelScope)
    }

    data class State(
        val id: Int? = View.generateViewId(),
        val tab: Int?
    )

    interface Action {
        class ShowNeutralToast(val text: String) : Action
        class ShowErrorToast(val text: String) : Action
        data object ShowCallDialog : Action
        data object OpenSearchScreen : Action
    }




    fun onCallClick() {
        sendAction(
            Action.ShowCallDialog
        )
    }

    fun onBackClick(){
        sendAction(Action.OpenSearchScreen)
    }

    fun handleRequireCallResult(text: String){
        sendAction(
            Action.ShowNeutralToast(text)
        )
    }
}
