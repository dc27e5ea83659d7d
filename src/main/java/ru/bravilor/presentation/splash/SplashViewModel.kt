/*
 * Emits a single StartNextScreen action 300 ms after creation, carrying the login flag read from
 * preferences at that moment. State holds no data.
 */
package ru.bravilor.presentation.splash

import kotlinx.coroutines.delay
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class SplashViewModel (
    private val preferencesHelper: SharedPreferencesHelper,
): BaseViewModel<SplashViewModel.State, SplashViewModel.Action>() {

    data object State

    sealed interface Action {
        class StartNextScreen(val isLoggedIn: Boolean): Action
    }

    /**
     * Running load from init starts the delay as soon as the view model is created.
     */
    init {
        load()
    }

    private fun load() {
        launch {
            delay(300)
            sendAction(Action.StartNextScreen(isLoggedIn = preferencesHelper.isLoggedIn))
        }
    }
}
