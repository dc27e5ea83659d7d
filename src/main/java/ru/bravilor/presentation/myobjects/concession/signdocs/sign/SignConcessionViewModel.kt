/*
 * Runs the screen where a user signs concession documents. A sign click only asks the view to
 * validate, and the view then passes the signature bitmap to onSignReady. That method marks the
 * button as loading and uploads the bitmap through the interactor. Success is tracked and leads to
 * navigation away. Any failure goes to handleSignError, which logs the code, shows a generic
 * toast, clears loading and reports the error.
 */
package ru.bravilor.presentation.myobjects.concession.signdocs.sign

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import retrofit2.HttpException
import ru.bravilor.R
import ru.bravilor.domain.concession.ConcessionInteractor
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.analytics.trackError
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class SignConcessionViewModel(
    private val initParams: InitParams,
    private val concessionInteractor: ConcessionInteractor,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel<SignConcessionViewModel.State, SignConcessionViewModel.Action>() {

    init {
        // The button starts out labelled with the common confirm string.
        viewState = State(signButton = ButtonState(resourcesProvider.getString(R.string.common_confirm)))
    }

    private val concessionId: String get() = initParams.concessionFlatParams.concessionId

    fun handleSignError(throwable: Throwable) {
        // Reports the HTTP status code, or "null" for non-HTTP failures
        trackError(
            Analytics.AnalyticsEvent.CONCESSION_SIGN_DOCS_CONFIRM_ERROR,
            (throwable as? HttpException)?.code().toString()
        )
        sendAction(Action.ShowToast(resourcesProvider.getString(R.string.common_undefined_error_message)))
        // Only signButton is replaced and loading is cleared, so the user can try again after a
        // failure.
        viewState = viewState.copy(signButton = viewState.signButton.copy(loading = false))
        launch { sendStatisticError() }
    }

    fun onBackPressed() = sendAction(Action.GoBack)

    /**
     * No upload starts here; it begins only when the view calls onSignReady.
     */
    fun onSignClick() = sendAction(Action.Validate)

    fun onSignReady(context: Context, bitmap: Bitmap) {
        // Loading is turned on before the upload, and only handleSignError turns it off again.
        viewState = viewState.copy(signButton = viewState.signButton.copy(loading = true))
        launch(onError = ::handleSignError) {
            concessionInteractor.sign(
                context = context,
                concessionId = concessionId,
                sign = bitmap
            )
            // This runs only if sign returns without throwing, so a failed upload never tracks
            // success or navigates.
            track(Analytics.AnalyticsEvent.CONCESSION_SIGN_DOCS_CONFIRM)
            sendAction(Action.NavigateOnSuccess)
        }
    }

    data class State(
        val signButton: ButtonState = ButtonState(),
    )

    sealed interface Action {
        data object Validate : Action
        data object GoBack : Action
        data object NavigateOnSuccess : Action
        class ShowToast(val message: String) : Action
    }

    @Parcelize
    data class InitParams(
        val concessionFlatParams: ConcessionFlatParams,
    ) : Parcelable
}
