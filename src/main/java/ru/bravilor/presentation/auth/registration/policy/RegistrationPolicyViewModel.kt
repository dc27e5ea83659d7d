/*
 * Loads the consent-policy text when created and exposes it as a single State whose Type is
 * Loading, Data or Error, plus GoBack actions for the screen. loadData is the only path to Data:
 * both init and retry call it, and each run first publishes Loading. Every failure ends in the
 * same common error state, but only a thrown exception also sends an error statistic.
 */
package ru.bravilor.presentation.auth.registration.policy

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable
import ru.bravilor.R
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class RegistrationPolicyViewModel(
    private val repository: UserDataRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<RegistrationPolicyViewModel.State, RegistrationPolicyViewModel.Action>() {

    init {
        loadData()
    }

    /**
     * A null throwable means the response came back without a usable result. The screen still gets
     * the error state, but the statistic is sent only for a real exception, in its own coroutine.
     */
    private fun handleError(throwable: Throwable?) {
        setViewState(commonError)
        throwable?.let {
            launch {
                sendStatisticError.invoke()
            }
        }

    }

    /**
     * This is a getter, so each access builds a fresh State and reads the strings from resources
     * at that moment.
     */
    private val commonError: State
        get() = State(
            type = State.Type.Error(
                title = resourcesProvider.getString(R.string.common_error_title),
                subtitle = resourcesProvider.getString(R.string.common_error_subtitle),
                buttonText = resourcesProvider.getString(R.string.common_error_button_text),
                imageRes = R.drawable.ic_error
            )
        )

    private fun loadData() {
        // handleError is passed as onError, so a throw from the repository call ends in the error
        // state as well.
        launch(onError = ::handleError) {
            setViewState(State(State.Type.Loading))
            val response = repository.getAcceptConditions()
            val result = response?.result
            val error = response?.error
            // A response counts only when it has a result and no error. A null response, a missing
            // result or any error goes to handleError(null).
            if (result != null && error == null) {
                if (result.startsWith("http")) {
                    setViewState(State(State.Type.Data(url = result)))
                } else {
                    setViewState(State(State.Type.Data(htmlText = result)))
                }
            } else {
                handleError(null)
            }
        }
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun retry() {
        loadData()
    }

    @Immutable
    data class State(val type: Type) {

        @Immutable
        sealed class Type {
            object Loading : Type()

            @Immutable
            data class Data(
                val url: String? = null,
                val htmlText: String? = null,
            ) : Type()

            @Immutable
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int,
            ) : Type()
        }
    }

    sealed interface Action {

        @Immutable
        data object GoBack : Action
    }
}
