/*
 * Loads the additional agreement for one deposit and lets the screen move from Loading to either
 * Data or Error. On Data the state holds the agreement title and content, and on Error it holds
 * fixed placeholder text and an image. Thrown failures and failed responses lead to the same Error
 * state, and both also send an error statistic. Continue passes the same deposit id on to SMS
 * confirmation.
 */
package ru.bravilor.presentation.returndeposit.mode8.additionalcons

import ru.bravilor.R
import ru.bravilor.domain.deposit.ReturnDepositInteractor
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class ReturnDepositAdditionalAgreementViewModel(
    private val initParams: InitParams,
    private val returnDepositInteractor: ReturnDepositInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<ReturnDepositAdditionalAgreementViewModel.State, ReturnDepositAdditionalAgreementViewModel.Action>() {

    /**
     * depositId is used for both the agreement request and the SMS confirmation action.
     */
    data class InitParams(val depositId: Int)

    sealed interface Action {
        object GoBack : Action
        class OpenSmsConfirm(val depositId: Int) : Action
    }

    data class State(
        val type: Type,
        val title: String,
        val url: String,
    ) {
        sealed class Type {
            object Loading : Type()
            object Data : Type()
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int,
            ) : Type()
        }
    }

    init {
        loadAgreement()
    }

    /**
     * This is public and is also called from init, so each call repeats the whole load from
     * Loading.
     */
    fun loadAgreement() {
        // onError covers thrown failures. It keeps the title and url already in the state, which
        // are the blanks set at Loading once that step has run.
        launch(
            onError = {
                sendStatisticError()
                viewState = State(
                    type = State.Type.Error(
                        title = resourcesProvider.getString(R.string.hypothec_client_loading_claim_error_title),
                        subtitle = resourcesProvider.getString(R.string.error_500),
                        buttonText = resourcesProvider.getString(R.string.general_back_to_main_page),
                        imageRes = R.drawable.ic_placeholder_realtor,
                    ),
                    title = viewState.title,
                    url = viewState.url,
                )
            },
        ) {
            // This clears the title and url from an earlier load, so a retry never shows stale
            // content beside Loading.
            viewState = State(
                type = State.Type.Loading,
                title = "",
                url = "",
            )

            // The response may be null, and so may its result or error.
            val response = returnDepositInteractor.returnDepositAgreement(initParams.depositId)
            val agreement = response?.result
            val error = response?.error

            // Data needs both a result and no error. A result that comes with an error, a missing
            // result, or a null response all fall to the else branch.
            when {
                agreement != null && error == null -> {
                    viewState = State(
                        type = State.Type.Data,
                        title = agreement.title.orEmpty(),
                        url = agreement.content.orEmpty(),
                    )
                }

                else -> {
                    // This repeats the onError handling so that a failed response looks the same
                    // as a thrown one.
                    sendStatisticError()
                    viewState = State(
                        type = State.Type.Error(
                            title = resourcesProvider.getString(R.string.hypothec_client_loading_claim_error_title),
                            subtitle = resourcesProvider.getString(R.string.error_500),
                            buttonText = resourcesProvider.getString(R.string.general_back_to_main_page),
                            imageRes = R.drawable.ic_placeholder_realtor,
                        ),
                        title = viewState.title,
                        url = viewState.url,
                    )
                }
            }
        }
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    fun onContinueClick() {
        // No state check is made here, so the action carries the id even if the agreement has not
        // loaded.
        sendAction(Action.OpenSmsConfirm(initParams.depositId))
    }

    /**
     * The statistic is sent in its own launch call rather than inside the caller's block.
     */
    private fun sendStatisticError() {
        launch {
            sendStatisticError.invoke()
        }
    }
}
