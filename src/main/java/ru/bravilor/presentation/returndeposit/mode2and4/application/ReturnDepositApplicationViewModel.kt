/*
 * Loads the return application for one deposit as soon as it is created. The screen shows Loading,
 * then either the returned title and content url or a common error screen. State keeps the page
 * title and url next to the screen type, so every type carries them. Continuing asks to open SMS
 * confirmation for the same deposit id.
 */
package ru.bravilor.presentation.returndeposit.mode2and4.application

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import ru.bravilor.R
import ru.bravilor.domain.deposit.ReturnDepositInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

internal class ReturnDepositApplicationViewModel(
    private val initParams: InitParams,
    private val returnDepositInteractor: ReturnDepositInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<ReturnDepositApplicationViewModel.State, ReturnDepositApplicationViewModel.Action>() {

    init {
        loadApplication()
    }

    /**
     * Copies title and url from the current state. After a failed load these are usually empty,
     * because loadApplication has just reset them to "".
     */
    private fun getCommonError() = State(
        type = State.Type.Error(
            title = resourcesProvider.getString(R.string.return_deposit_common_loading_error_title),
            subtitle = resourcesProvider.getString(R.string.return_deposit_common_loading_error_subtitle),
            buttonText = resourcesProvider.getString(R.string.return_deposit_common_loading_error_button),
            imageRes = R.drawable.ill_wrong
        ),
        title = viewState.title,
        url = viewState.url
    )

    /**
     * Sends the statistic in its own coroutine, so the error screen appears without waiting for
     * it. This runs both when the load throws and when the response cannot be used.
     */
    private fun handleLoadingError() {
        launch {
            sendStatisticError()
        }

        viewState = getCommonError()
    }

    /**
     * Every call resets the state to Loading with an empty title and url before asking the
     * interactor.
     */
    fun loadApplication() {
        launch(
            onError = { handleLoadingError() }
        ) {
            viewState = State(
                type = State.Type.Loading,
                title = "",
                url = ""
            )

            val response = returnDepositInteractor.returnDepositApplication(
                depositId = initParams.depositId
            )
            val responseModel = response?.result
            val responseError = response?.error

            // A null response, a missing result, or any error (even one that comes with a result)
            // leads to the error state. A null title or content becomes "".
            if (responseModel != null && responseError == null) {
                viewState = State(
                    type = State.Type.Data,
                    title = responseModel.title ?: "",
                    url = responseModel.content ?: ""
                )
            } else {
                handleLoadingError()
            }
        }
    }

    fun onBackPressed() {
        sendAction(
            action = Action.GoBack
        )
    }

    /**
     * Reuses the deposit id from the init params, so confirmation targets the deposit that was
     * loaded.
     */
    fun onContinueClick() {
        sendAction(
            action = Action.OpenSmsConfirm(
                depositId = initParams.depositId
            )
        )
    }

    @Stable
    data class InitParams(
        val depositId: Int
    )

    data class State(
        val type: Type,
        val title: String,
        val url: String
    ) {

        @Stable
        sealed class Type {
            object Loading : Type()

            @Stable
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @param:DrawableRes val imageRes: Int
            ) : Type()

            object Data : Type()
        }
    }

    sealed interface Action {
        object GoBack : Action

        @Stable
        class OpenSmsConfirm(
            val depositId: Int
        ) : Action
    }
}
