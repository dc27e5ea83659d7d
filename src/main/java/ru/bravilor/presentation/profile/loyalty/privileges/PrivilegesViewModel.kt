/*
 * Loads the privileges page and exposes it as a state that is Loading, Error with localized texts,
 * or Data mapped for the UI. loadPrivileges sets Loading, asks the repository, and on success
 * stores the mapped page. A missing result, a reported error or a thrown failure all go to
 * handleError, which tracks analytics, shows the common error state and sends an error statistic.
 * Click handlers only emit one-shot actions for navigation and the info dialog.
 */
package ru.bravilor.presentation.profile.loyalty.privileges

import androidx.annotation.DrawableRes
import retrofit2.HttpException
import ru.bravilor.R
import ru.bravilor.domain.cabinet.privileges.PrivilegesRepository
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.trackError
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.profile.loyalty.privileges.model.PrivilegesMapper
import ru.bravilor.presentation.profile.loyalty.privileges.model.PrivilegesPageUiModel
import ru.bravilor.presentation.profile.loyalty.privileges.model.StatusInfoCard

class PrivilegesViewModel(
    private val repository: PrivilegesRepository,
    private val sendStatisticError: SendStatisticErrorUseCase,
    private val mapper: PrivilegesMapper,
    private val resourcesProvider: ResourcesProvider
) : BaseViewModel<PrivilegesViewModel.State, PrivilegesViewModel.Action>() {

    /**
     * Loading starts as soon as the view model is built, so the first state a screen sees comes
     * from this call.
     */
    init {
        loadPrivileges()
    }

    private fun getCommonError() = State(
        type = State.Type.Error(
            title = resourcesProvider.getString(R.string.responseErrorTitle),
            subtitle = resourcesProvider.getString(R.string.defaultError),
            buttonText = resourcesProvider.getString(R.string.retry),
            imageRes = R.drawable.image_error
        )
    )

    /**
     * e is null when the response itself was unusable, so the analytics value is null then. Only
     * an HttpException contributes its status code, so a 500 is sent as "500".
     */
    private fun handleError(e: Throwable?) {
        trackError(
            event = Analytics.AnalyticsEvent.PROFILE_PRIVILEGES_ERROR,
            value = (e as? HttpException)?.code()?.toString()
        )
        viewState = getCommonError()
        launch {
            sendStatisticError.invoke()
        }
    }

    /**
     * Can be called again after an error, and each call first resets the state to Loading.
     */
    fun loadPrivileges() {
        launch(
            onError = { handleError(it) }
        ) {
            viewState = State(
                type = State.Type.Loading
            )
            val response = repository.getPrivilegePage()
            val data = response?.result

            // Data is shown only when a result exists and error is null, so a body with both a
            // result and an error still counts as a failure.
            if (data != null && response?.error == null) {
                viewState = State(
                    type = State.Type.Data(
                        data = mapper.map(data)
                    )
                )
            } else {
                handleError(null)
            }
        }
    }

    fun onBackClick() {
        sendAction(Action.GoBack)
    }

    fun onHowToGetClick() {
        sendAction(Action.OpenReferralProgram)
    }

    fun onCompareStatusesClick() {
        sendAction(Action.OpenCompareStatuses)
    }

    fun onInfoClick(item: StatusInfoCard) {
        sendAction(Action.ShowAboutInfo(item.statusImage, item.info))
    }

    data class State(
        val type: Type
    ) {
        sealed class Type {
            object Loading : Type()
            data class Error(
                val title: String,
                val subtitle: String,
                val buttonText: String,
                @DrawableRes val imageRes: Int,
            ) : Type()

            data class Data(
                val data: PrivilegesPageUiModel
            ) : Type()
        }
    }

    sealed interface Action {
        class ShowAboutInfo(
            @DrawableRes val statusIcon: Int?,
            val text: String
        ) : Action

        object OpenReferralProgram : Action
        object OpenCompareStatuses : Action
        object GoBack : Action
    }

}
