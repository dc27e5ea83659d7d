/*
 * Drives a form where the user enters a friend's name and phone to submit a referral. The inputs
 * and the current screen mode (loading, data or error) live in State, while one-off UI events are
 * sent as Actions. Continuing calls recommend first. If the agreement is already signed, it goes
 * on to sendRecommendation with the returned id; otherwise it asks the UI to open the document to
 * sign. Any failed response or thrown error replaces the mode with a common Error that keeps the
 * typed inputs.
 */
package ru.bravilor.presentation.profile.loyalty.referral.apply.frienddata

import ru.bravilor.R
import ru.bravilor.data.base.remote.ApiError
import ru.bravilor.domain.cabinet.referral.ReferralRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class FriendDataViewModel(
    private val repository: ReferralRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<FriendDataViewModel.State, FriendDataViewModel.Action>() {

    /**
     * Name and phone are carried through every mode, so switching to Loading or Error does not
     * clear what the user typed.
     */
    data class State(
        val name: String,
        val phone: String,
        val type: Type
    ) {

        sealed class Type {

            object Loading : Type()

            object Data : Type()

            /**
             * Holds already resolved strings, filled only by getCommonError.
             */
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                val imageRes: Int
            ) : Type()
        }
    }

    /**
     * Events are passed through sendAction instead of being held in State.
     */
    sealed interface Action {

        class ShowSuccessRecommendation(
            val title: String,
            val header: String,
            val description: String
        ) : Action

        object GoBack : Action

        object ShowNameError : Action

        object ShowPhoneError : Action

        class ShowSpecialError(val message: String) : Action

        /**
         * Sent with needSign true and the recommend id for unsigned agreements; onPolicyTap sends
         * it with empty fields, id -1 and needSign false.
         */
        class OpenSignDocument(
            val name: String,
            val phone: String,
            val id: Int,
            val needSign: Boolean
        ) : Action
    }

    init {
        // Every handler builds on viewState.copy, which needs a State to exist, so the first one
        // is set here.
        getData()
    }

    fun onBackTap() {
        sendAction(Action.GoBack)
    }

    fun onContinueTap() {
        // The two checks are independent, so an empty name and an empty phone send both errors,
        // and no request is made.
        if (viewState.name.isEmpty()) sendAction(Action.ShowNameError)
        if (viewState.phone.isEmpty()) sendAction(Action.ShowPhoneError)

        if (viewState.name.isNotEmpty() && viewState.phone.isNotEmpty()) {
            launch(onError = ::handleError) {
                viewState = viewState.copy(type = State.Type.Loading)

                val response = repository.recommend(
                    viewState.name,
                    formatPhoneToServer(viewState.phone)
                )
                val result = response?.result
                val error = response?.error

                // A null response, a null result or any ApiError counts as failure; passing null
                // skips the statistic report.
                if (result == null || error != null) {
                    handleError(throwable = null)
                } else when (result.status) {
                    true -> {
                        // An already signed agreement lets the recommendation go straight out
                        if (result.agreement == true) {
                            // A missing id is passed on as -1.
                            sendRecommendation(result.id ?: -1)
                        } else {
                            viewState = viewState.copy(type = State.Type.Data)
                            sendAction(
                                Action.OpenSignDocument(
                                    name = viewState.name,
                                    phone = viewState.phone,
                                    id = result.id ?: -1,
                                    needSign = true
                                )
                            )
                        }
                    }

                    // The server refused: the form comes back with its message, or an empty string
                    // if it gave none.
                    false -> {
                        viewState = viewState.copy(type = State.Type.Data)
                        sendAction(
                            Action.ShowSpecialError(
                                result.message ?: ""
                            )
                        )
                    }
                    // A missing status is treated the same as a failed response.
                    null -> handleError(throwable = null)
                }
            }
        }
    }

    fun onNameChanged(name: String) {
        viewState = viewState.copy(name = name)
    }

    fun onPhoneChanged(phone: String) {
        viewState = viewState.copy(phone = phone)
    }

    fun onPolicyTap() {
        sendAction(
            Action.OpenSignDocument(
                name = "",
                phone = "",
                id = -1,
                needSign = false
            )
        )
    }

    private fun getData() {
        viewState = State(
            name = "",
            phone = "",
            type = State.Type.Data
        )
    }

    /**
     * This is the second request, made only once an agreement exists. A false result or an
     * ApiError shows the common error, and true shows the success texts.
     */
    private fun sendRecommendation(id: Int) {
        launch(onError = ::handleError) {
            viewState = viewState.copy(type = State.Type.Loading)

            val response = repository.sendRecommendation(id)
            val result: Boolean? = response?.result
            val error: ApiError? = response?.error

            if (result == null || error != null) {
                handleError(throwable = null)
            } else when (result) {
                true -> sendAction(
                    Action.ShowSuccessRecommendation(
                        title = resourcesProvider.getString(R.string.referral_successfully_sent),
                        header = resourcesProvider.getString(R.string.referral_commission_not_calculated),
                        description = resourcesProvider.getString(R.string.referral_wait_answer)
                    )
                )

                false -> handleError(throwable = null)
            }

            // Runs only after the success action, so an Error state set by the when branch stays.
            if (result == true && error == null) viewState = viewState.copy(type = State.Type.Data)
        }
    }

    /**
     * Only a real throwable, which comes from launch's onError, triggers the statistic report.
     * Response-level failures only change the state.
     */
    private fun handleError(throwable: Throwable?) {
        throwable?.let {
            launch { sendStatisticError() }
        }

        viewState = getCommonError()
    }

    /**
     * Copies the current name and phone from viewState, so the user's input survives the error
     * screen.
     */
    private fun getCommonError(): State {
        return State(
            name = viewState.name,
            phone = viewState.phone,
            type = State.Type.Error(
                title = resourcesProvider.getString(R.string.referral_failed_load_data),
                subtitle = resourcesProvider.getString(R.string.message_something_went_wrong),
                buttonText = resourcesProvider.getString(R.string.referral_repeat_request),
                imageRes = R.drawable.ic_error_common
            )
        )
    }

    /**
     * Removes only plus signs, brackets, hyphens and spaces, so "+7 (912) 345-67-89" becomes
     * "79123456789". Any other characters are kept.
     */
    private fun formatPhoneToServer(phone: String): String {
        return phone
            .replace("+", "")
            .replace("(", "")
            .replace(")", "")
            .replace("-", "")
            .replace(" ", "")
    }
}
