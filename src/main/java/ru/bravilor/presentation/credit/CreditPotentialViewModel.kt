/*
 * Drives the credit-potential screen. It watches the stored registration token, and while a token
 * is present it fetches the credit rating from the repository, maps it into a UI model and
 * publishes Loading, Data or Error states. Without a token it shows the unauthenticated stub. A
 * generation counter, shared by loadData and showAuthNeed, lets a newer load or a switch to the
 * stub discard results and errors from older requests. UI callbacks either record analytics events
 * or emit one-shot navigation and toast actions.
 */
package ru.bravilor.presentation.credit

import androidx.annotation.DrawableRes
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import retrofit2.HttpException
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.credit.CreditRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.analytics.Analytics.AnalyticsEvent
import ru.bravilor.presentation.analytics.startCampaign
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.analytics.trackError
import ru.bravilor.presentation.analytics.UxFeedbackCampaign.UxFeedbackEvent
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.credit.model.CreditPotentialUiMapper
import ru.bravilor.presentation.credit.model.CreditPotentialUiModel
import ru.bravilor.presentation.credit.model.CreditStatusCard

class CreditPotentialViewModel(
    private val creditPotentialRepository: CreditRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val mapper: CreditPotentialUiMapper,
    private val resourcesProvider: ResourcesProvider,
    private val prefs: SharedPreferencesHelper,
) : BaseViewModel<CreditPotentialViewModel.State, CreditPotentialViewModel.Action>() {

    /**
     * Raised by every load and by every switch to the auth stub. A load publishes its result or
     * error only while its captured value still equals this counter. For example, load 1 starts,
     * the token is then cleared (counter becomes 2), and load 1's late response is dropped.
     */
    private var loadGeneration = 0

    init {
        getContent()
    }

    private fun getCommonError() = State.Type.Error(
        title = resourcesProvider.getString(R.string.credit_error_title),
        subtitle = resourcesProvider.getString(R.string.credit_error_description),
        buttonText = resourcesProvider.getString(R.string.credit_error_button),
        imageRes = R.drawable.error_base
    )

    private fun getContent() {
        viewState = State(State.Type.Loading)
        // Load data only while a registration token is present, otherwise show the auth stub
        prefs.getRegisterTokenAsFlow().mapLatest { token ->
            if(token.isNullOrBlank() == false) {
                loadData()
            } else {
                showAuthNeed()
            }
        }.launchIn(viewModelScope)
    }

    private fun handleLoadingError(e: Throwable?) {
        viewState = viewState.copy(getCommonError())
        // Failures that are not HttpException are tracked with a null code.
        trackError(AnalyticsEvent.CREDIT_RATING_ERROR, (e as? HttpException)?.code()?.toString())
        // The statistic error is sent only when an actual throwable was passed.
        e?.let { launch { sendStatisticError() } }
    }

    private fun loadData() {
        val generation = ++loadGeneration
        launch(
            onError = { e -> if (generation == loadGeneration) handleLoadingError(e) },
        ) {
            viewState = State(State.Type.Loading)
            val remoteResponse = creditPotentialRepository.getCreditRating()?.result
            // Checked again after the suspending call, because a newer load or a logout may have
            // happened while it ran.
            if (generation != loadGeneration) return@launch
            val uiModel = mapper.map(remoteResponse)
            viewState = State(State.Type.Data(uiModel))
            // Success analytics and the feedback campaign fire only for a good-result card.
            if (uiModel.statusCard is CreditStatusCard.GoodResult) {
                track(
                    AnalyticsEvent.CREDIT_RATING_SUCCESS,
                    mapOf("Banks" to (remoteResponse?.bankCount ?: 0).toString())
                )
                startCampaign(UxFeedbackEvent.CREDIT_SEND_RESULT)
            }
        }
    }

    private fun showAuthNeed() {
        // Raising the counter invalidates any load still in flight, so it cannot overwrite the
        // stub.
        loadGeneration++
        viewState = State(State.Type.UnAuthStub)
    }

    fun onFaqItemClick() {
        track(AnalyticsEvent.CREDIT_QA_CLICK)
    }

    fun onErrorRefresh() {
        // Reloads directly, without checking the token again.
        loadData()
    }

    fun onCallClick() {
        sendAction(Action.OpenCallDialog)
    }

    fun handleRequireCallResult(text: String) {
        sendAction(Action.ShowNeutralToast(text))
    }

    fun onApplyClick() {
        // Valid only while Data is shown; in any other state this cast throws ClassCastException.
        val uiData = (viewState.type as State.Type.Data).ui
        if (uiData.isFirst) track(AnalyticsEvent.CREDIT_FILL_REQUEST_CLICK)
        else track(AnalyticsEvent.CREDIT_RATING_FILL_REQUEST_AGAIN)
        sendAction(Action.OpenApplyForm(uiData.isFirst))
    }

    fun onSuccessApply() {
        loadData()
    }

    fun onAuthClick() {
        sendAction(Action.GoToAuth)
    }

    fun onRejectAuthClick() {
        sendAction(Action.GoToMainScreen)
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    /**
     * Holds which of the four screen variants is current.
     */
    data class State(val type: Type) {
        sealed class Type {
            data object Loading : Type()

            data class Data(val ui: CreditPotentialUiModel) : Type()

            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int
            ) : Type()

            data object UnAuthStub : Type()
        }
    }

    sealed interface Action {
        class ShowNeutralToast(val text: String): Action

        data object GoToAuth: Action

        data object OpenCallDialog: Action

        data object GoToMainScreen: Action

        data object GoBack: Action

        class OpenApplyForm(val isFirstCredit: Boolean): Action
    }
}
