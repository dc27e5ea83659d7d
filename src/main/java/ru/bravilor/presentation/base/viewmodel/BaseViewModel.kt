/*
 * View model base that holds the screen state in a nullable state flow and one-off actions in a
 * shared flow. Observers of viewStates receive nothing until the first state is set. sendAction
 * emits through launch on mainScope. onCleared cancels the scope provider.
 */
package ru.bravilor.presentation.base.viewmodel

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

abstract class BaseViewModel<STATE : Any, ACTION : Any>(
    override val processScope: CoroutineScope = ProcessLifecycleOwner.get().lifecycleScope,
    protected val scopeProvider: ScopeProvider = ScopeProvider(
        CoroutineContextProvider()
    )
) : ViewModel(),
    BaseScopeContainer {

    private val _viewStates = MutableStateFlow<STATE?>(null)

    override val mainScope: CoroutineScope = scopeProvider.mainScope
    override val ioScope: CoroutineScope = scopeProvider.ioScope

    val viewStates: Flow<STATE> = _viewStates.filterNotNull()

    private val _viewActions = MutableSharedFlow<ACTION>()
    val viewActions: Flow<ACTION> = _viewActions

    /**
     * MutableStateFlow ignores a value equal to the current one, so setting an equal state emits
     * nothing.
     */
    var viewState: STATE
        get() = _viewStates.value ?: throw UninitializedPropertyAccessException("\"viewState\" was not initialized")
        set(value) {
            _viewStates.value = value
        }

    // The view models set their state as setViewState(state) or setViewState { copy(...) }.
    @JvmName("assignViewState")
    fun setViewState(state: STATE) {
        viewState = state
    }

    fun setViewState(reducer: STATE.() -> STATE) {
        // This reads viewState first, so it throws if no state has been set yet.
        viewState = viewState.reducer()
    }

    override fun onCleared() {
        super.onCleared()
        scopeProvider.cancel()
    }

    fun sendAction(action: ACTION) {
        launch {
            // With no replay or buffer, emit waits for subscribers, and an action sent while there
            // are none is lost.
            _viewActions.emit(action)
        }
    }
}
