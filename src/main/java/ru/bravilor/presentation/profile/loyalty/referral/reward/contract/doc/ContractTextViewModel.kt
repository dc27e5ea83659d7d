/*
 * Drives a screen that shows one referral contract document and leads on to signing it. On
 * creation it builds a Data state from the document in InitParams, holding its link and numeric
 * type. If that step fails, the failure goes to handleError, which sets a common error state. User
 * taps become one-shot actions: going back, opening the sign step with the document id, or moving
 * to the next document.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.contract.doc

import androidx.annotation.DrawableRes
import ru.bravilor.R
import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralDocumentResponse
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class ContractTextViewModel(
    private val params: InitParams,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<ContractTextViewModel.State, ContractTextViewModel.Action>() {

    data class InitParams(
        val id: Int,
        val document: ReferralDocumentResponse,
        val isLast: Boolean
    )

    data class State(
        val type: Type
    ) {
        sealed class Type {
            /**
             * The type field holds the document's type code, which is -1 when the response had
             * none.
             */
            data class Data(val url: String, val type: Int) : Type()
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int
            ) : Type()

            object Loading : Type()
        }
    }

    sealed interface Action {
        object GoBack : Action
        class OpenSignFinger(val id: Int, val docId: Int, val isLast: Boolean) : Action
        object OpenNextDoc : Action
    }

    private fun getCommonError(): State =
        State(
            type = State.Type.Error(
                title = resourcesProvider.getString(R.string.common_error_title),
                subtitle = resourcesProvider.getString(R.string.common_error_message),
                buttonText = resourcesProvider.getString(R.string.error_screen_update),
                imageRes = R.drawable.connection_error_img
            )
        )

    /**
     * A non-null throwable is also reported through sendStatisticError in its own coroutine. The
     * error state is set in every case, including a null throwable.
     */
    private fun handleError(t: Throwable?) {
        t?.let {
            launch {
                sendStatisticError()
            }
        }
        setViewState(getCommonError())
    }

    init {
        // Loading starts at construction, so the screen gets its first state without calling
        // anything. The method is public and can be called again to rebuild the state.
        getAgreementText()
    }

    fun getAgreementText() {
        launch(onError = ::handleError) {
            val link = params.document.link.orEmpty()
            // A missing link becomes an empty string and a missing type becomes -1, so a response
            // with both null yields Data("", -1).
            val type = params.document.type ?: -1
            setViewState(State(type = State.Type.Data(link, type)))
        }
    }

    fun goBack() {
        sendAction(Action.GoBack)
    }

    fun onPositiveSign() {
        sendAction(Action.OpenNextDoc)
    }

    fun onSignClick() {
        sendAction(
            Action.OpenSignFinger(
                params.id,
                params.document.id ?: -1,
                params.isLast
            )
        )
    }
}
