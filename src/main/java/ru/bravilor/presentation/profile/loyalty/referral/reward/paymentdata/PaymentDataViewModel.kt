/*
 * Collects bank details for paying out a referral reward, checks that none is empty and submits
 * them through ReferralRepository. The three text fields live in State and are updated by the
 * change callbacks. onContinueClick reads them, switches the state to Loading and calls
 * returnReward with the id from InitParams. One-off events such as field errors, success texts and
 * navigation go out as Actions, while failures replace the state type with a common Error screen.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.paymentdata

import androidx.annotation.DrawableRes
import ru.bravilor.R
import ru.bravilor.domain.cabinet.referral.ReferralRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class PaymentDataViewModel(
    private val params: InitParams,
    private val repository: ReferralRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<PaymentDataViewModel.State, PaymentDataViewModel.Action>() {

    init {
        // Fields start empty in Data mode, so pressing continue before typing reports all three
        // field errors.
        viewState = State("", "", "", State.Type.Data)
    }

    data class InitParams(val id: Int)

    data class State(
        val bik: String,
        val name: String,
        val credentials: String,
        val type: Type
    ) {

        sealed class Type {
            object Data : Type()
            object Loading : Type()
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int
            ) : Type()
        }
    }

    sealed interface Action {
        object GoBack : Action
        object ShowBikError : Action
        object ShowNameError : Action
        object ShowCredentialsError : Action
        class ShowSuccess(
            val toolbarTitle: String,
            val header: String,
            val description: String
        ) : Action
    }

    /**
     * copy keeps the typed bik, name and credentials and only swaps the type, so the inputs
     * survive an error.
     */
    private fun getCommonError() =
        viewState.copy(
            type = State.Type.Error(
                resourcesProvider.getString(R.string.error_common_title),
                resourcesProvider.getString(R.string.error_common_subtitle),
                resourcesProvider.getString(R.string.error_common_button),
                R.drawable.ic_common_error
            )
        )

    /**
     * A statistic is sent only for a throwable passed by launch's onError; response-level failures
     * pass null and only show the error screen.
     */
    private fun handleError(t: Throwable?) {
        if (t != null) {
            launch { sendStatisticError() }
        }

        viewState = getCommonError()
    }

    fun onBikChanged(bik: String) {
        viewState = viewState.copy(bik = bik)
    }

    fun onNameChanged(name: String) {
        viewState = viewState.copy(name = name)
    }

    fun onCredentialChanged(credentials: String) {
        viewState = viewState.copy(credentials = credentials)
    }

    fun onContinueClick() {
        launch(onError = ::handleError) {
            // The checks are independent, so every empty field is flagged at once; for example, an
            // empty bik and name send ShowBikError and then ShowNameError.
            if (viewState.bik.isEmpty()) {
                sendAction(Action.ShowBikError)
            }

            if (viewState.name.isEmpty()) {
                sendAction(Action.ShowNameError)
            }

            if (viewState.credentials.isEmpty()) {
                sendAction(Action.ShowCredentialsError)
            }

            // The request is made only when all three fields are non-empty.
            if (viewState.bik.isNotEmpty() && viewState.name.isNotEmpty() && viewState.credentials.isNotEmpty()) {
                viewState = viewState.copy(type = State.Type.Loading)

                // The name field is sent as bank and the credentials field as account.
                val response = repository.returnReward(
                    id = params.id,
                    bank = viewState.name,
                    bik = viewState.bik,
                    account = viewState.credentials
                )

                val result = response?.result
                val error = response?.error

                // A null response, a missing result or any error field counts as failure, and a
                // false result does too, so only a true result with no error reaches ShowSuccess.
                if (result == null || error != null) {
                    handleError(null)
                } else {
                    if (!result) {
                        handleError(null)
                    } else {
                        sendAction(
                            Action.ShowSuccess(
                                resourcesProvider.getString(R.string.reward_header_title),
                                resourcesProvider.getString(R.string.return_reward_success_header),
                                resourcesProvider.getString(R.string.return_reward_success_description)
                            )
                        )
                    }
                }
            }
        }
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }
}
