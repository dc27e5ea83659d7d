/*
 * Drives the profile screen: it watches the stored registration token and either shows an
 * unauthorized stub or loads profile content. Loading fetches the bonus card, user, promo count
 * and profile texts concurrently. Only the texts are required; the other three fall back to null.
 * The outcome is written to viewState as one of four State types, while one-off navigation and
 * toasts go out as Action values through sendAction. Most click handlers track an analytics event
 * first and then send the matching Action.
 */
package ru.bravilor.presentation.profile

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest

import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.cabinet.promo.PromoRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.domain.profiledata.profile.ProfileRepository
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.UxFeedbackCampaign
import ru.bravilor.presentation.analytics.startCampaign
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.profile.model.BlockType
import ru.bravilor.presentation.profile.model.BonusCardStatus
import ru.bravilor.presentation.profile.model.ProfileBlockUi
import ru.bravilor.presentation.profile.model.ProfileUiMapper
import ru.bravilor.presentation.profile.model.ProfileUiModel

class ProfileViewModel(
    private val userDataRepository: UserDataRepository,
    private val profileRepository: ProfileRepository,
    private val promoRepository: PromoRepository,
    private val mapper: ProfileUiMapper,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val prefs: SharedPreferencesHelper,
) : BaseViewModel<ProfileViewModel.State, ProfileViewModel.Action>() {

    init {
        // Runs during construction, so viewState is already Loading before the view first reads
        // it.
        getContent()
    }

    /**
     * Builds a fresh Error type from string resources on each call. Both failure paths of loadData
     * share it.
     */
    private fun getCommonError() = State.Type.Error(
        resourcesProvider.getString(R.string.all_error_title),
        resourcesProvider.getString(R.string.all_repeat_try_later),
        resourcesProvider.getString(R.string.all_btn_refresh),
        R.drawable.ic_no_wifi_stub_reversed
    )

    private fun getContent() {
        viewState = State(State.Type.Loading)

        // Without a registration token the user is not authorized
        prefs.getRegisterTokenAsFlow().mapLatest { token ->
            if (token.isNullOrBlank()) {
                // The check re-runs on every token emission, so the screen can switch between the
                // stub and loaded content as the stored token appears or is cleared.
                showAuthNeed()
            } else {
                loadData()
            }
        }.launchIn(viewModelScope)
    }

    private fun handleLoadingError(err: Throwable?) {
        // State has only the type field, so copy simply replaces the type with the common error.
        viewState = viewState.copy(getCommonError())
        // Statistics go out only when there is a throwable. The missing-texts path in loadData
        // passes null, so it only switches the screen to the error state.
        err?.let { launch { sendStatisticError() } }
    }

    private fun loadData(silentLoading: Boolean = false) {
        launch(
            onError = ::handleLoadingError
        ) {
            // With silentLoading set, the current content stays on screen while the reload runs.
            if (!silentLoading) viewState = State(State.Type.Loading)

            // Optional blocks fall back to null when their request fails
            val bonusCardDeferred = async {
                try {
                    userDataRepository.getBonusCard()?.result
                } catch (_: Exception) {
                    null
                }
            }

            val userDataDeferred = async {
                try {
                    userDataRepository.getUser()?.result
                } catch (_: Exception) {
                    null
                }
            }

            val promoCountDeferred = async {
                try {
                    promoRepository.getPromoCount()?.result
                } catch (_: Exception) {
                    null
                }
            }

            val textsDeferred = async {
                // Unlike the optional blocks, this call is not wrapped in try. If it throws, the
                // exception leaves the block and is left to the onError handler given to launch.
                profileRepository.getProfileTexts()
            }

            val bonusCard = bonusCardDeferred.await()
            // The status is saved as soon as the card arrives. This happens before the texts are
            // checked, so it is stored even when the screen later shows an error.
            saveStatusForAnalytics(bonusCard?.getType())
            val userData = userDataDeferred.await()
            val promoCount = promoCountDeferred.await()

            val texts = textsDeferred.await()
            val error = texts?.error
            val result = texts?.result

            // Both conditions are needed. For example, a null texts response gives a null result,
            // and a response that carries an error is rejected even if it also has a result.
            if (error == null && result != null) {
                viewState = State(
                    State.Type.Data(
                        mapper.map(
                            card = bonusCard,
                            user = userData,
                            promoCount = promoCount,
                            profileTexts = result
                        )
                    )
                )
            } else {
                handleLoadingError(null)
            }

            // Starts after both the data and the error outcome, on every load and refresh, unless
            // an exception escaped earlier in the block.
            startCampaign(UxFeedbackCampaign.UxFeedbackEvent.PROFILE_OPEN)
        }
    }

    /**
     * A null status, meaning no card or a failed card request, falls into the else branch like any
     * unlisted status.
     */
    private fun saveStatusForAnalytics(type: BonusCardStatus?) {
        prefs.setPrivilegeStatus(
            when(type) {
                BonusCardStatus.BASE -> "Базовый"
                BonusCardStatus.PREMIUM -> "Премиум"
                BonusCardStatus.PRESTIGE -> "Престиж"
                else -> "Не в клубе"
            }
        )
    }

    private fun showAuthNeed() {
        viewState = State(State.Type.UnAuthStub)
    }

    fun handleRequireCallResult(text: String) {
        sendAction(Action.ShowNeutralToast(text))
    }

    fun onAuthClick() {
        sendAction(Action.GoToAuth)
    }

    fun onBackPressed() {
        sendAction(Action.GoBack)
    }

    fun onBlockClick(blockUi: ProfileBlockUi) {
        // FURNITURE, INVESTMENTS and FAQ open a link only when it is non-null; otherwise only the
        // event is tracked. RECOMMENDATION never reads the link.
        when (blockUi.type) {
            BlockType.FURNITURE -> {
                track(Analytics.AnalyticsEvent.PROFILE_FURNITURE_CLICK)
                blockUi.link?.let { sendAction(Action.OpenLink(it)) }
            }
            BlockType.RECOMMENDATION -> {
                track(Analytics.AnalyticsEvent.PROFILE_RECOMMEND_CLICK)
                sendAction(Action.OpenRecommend)
            }
            BlockType.INVESTMENTS -> {
                track(Analytics.AnalyticsEvent.PROFILE_INVESTMENTS_CLICK)
                blockUi.link?.let { sendAction(Action.OpenLink(it)) }
            }
            BlockType.FAQ -> {
                track(Analytics.AnalyticsEvent.PROFILE_QA_CLICK)
                blockUi.link?.let { sendAction(Action.OpenLink(it)) }
            }
        }
    }

    fun onCallClick() {
        sendAction(Action.OpenCallDialog)
    }

    fun onPersonalDiscountsClick() {
        track(Analytics.AnalyticsEvent.PROFILE_DISCOUNTS_CLICK)
        sendAction(Action.OpenDiscounts)
    }

    fun onPrivilegesClick() {
        track(Analytics.AnalyticsEvent.PROFILE_PRIVILEGES_CLICK)
        sendAction(Action.OpenPrivileges)
    }

    fun onRefresh(silentLoading: Boolean) {
        // Unlike getContent, this skips the token check and loads directly.
        loadData(silentLoading)
    }

    fun onRejectAuthClick() {
        sendAction(Action.GoToMainScreen)
    }

    fun onSettingsClick() {
        track(Analytics.AnalyticsEvent.PROFILE_SETTINGS_CLICK)
        sendAction(Action.OpenSettings)
    }

    /**
     * One-off events for the view, kept separate from the persistent viewState.
     */
    sealed interface Action {
        data object GoBack : Action
        data object GoToAuth : Action
        data object OpenDiscounts : Action
        data object OpenPrivileges : Action
        data object OpenRecommend : Action
        data object OpenSettings : Action
        data object OpenCallDialog : Action
        data object GoToMainScreen : Action
        /**
         * These two are plain classes, not data classes, so two instances with the same text are
         * not equal.
         */
        class OpenLink(val link: String) : Action
        class ShowNeutralToast(val text: String) : Action
    }

    /**
     * Wraps a single Type. Every state change in this class replaces the whole type.
     */
    data class State(val type: Type) {
        sealed class Type {
            data object Loading : Type()
            data class Data(val ui: ProfileUiModel) : Type()
            data class Error(val title: String, val subtitle: String, val buttonText: String, val imageRes: Int) : Type()
            data object UnAuthStub: Type()
        }
    }
}
